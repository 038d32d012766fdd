package com.live.cute.girly.wallpaper.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.ads.manager.format.InterstitialAdManager;

import app.common.AppHelpers;

/**
 * Inflates the binding, sets it as content, then runs the view hook and the ready hook and logs
 * the open event.
 * Back shows the back-placement interstitial when one is ready, else goes back at once.
 */
public class BaseActivity extends AppCompatActivity {
    public ViewBinding binding;
    public boolean resumed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initView();
        onReady();
        String openEvent = getOpenEvent();
        if (openEvent != null) {
            AppHelpers.logEvent(openEvent);
        }
    }

    public ViewBinding inflateBinding() {
        throw new IllegalStateException("no binding");
    }

    public void initView() {
    }

    public void onReady() {
    }

    /** Runs once when the screen is destroyed. */
    public void onCleanup() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Called when going back showed no interstitial. */
    public void onNoAdShown() {
    }

    public String getOpenEvent() {
        return null;
    }

    public String getBackAdPlacement() {
        return null;
    }

    public Activity getActivity() {
        return this;
    }

    public void runDelayed(Runnable action, long delayMillis) {
        handler.postDelayed(action, delayMillis);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onBackPressed() {
        String placement = getBackAdPlacement();
        if (placement != null && InterstitialAdManager.getInstance().showAd(this, new com.google.android.gms.ads.FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                BaseActivity.super.onBackPressed();
            }
        }, placement)) {
            return;
        }
        onNoAdShown();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        onCleanup();
        super.onDestroy();
    }
}
