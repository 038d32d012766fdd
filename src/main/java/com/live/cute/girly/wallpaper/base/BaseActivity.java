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
 * Inflates the binding, sets it as content, then runs the view hooks and the ready hooks (the
 * screens use several names for each; all are called in this order) and logs the open event.
 * Back shows the back-placement interstitial when one is ready, else goes back at once.
 */
public class BaseActivity extends AppCompatActivity {
    public ViewBinding binding;
    public ViewBinding mViewBinding;
    public boolean resumed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = mViewBinding = inflateBinding();
        setContentView(binding.getRoot());
        setupViews();
        initViews();
        initView();
        initContent();
        onReady();
        initViewModel();
        initSensor();
        String openEvent = getAppOpenPlacement();
        if (openEvent != null) {
            AppHelpers.logEvent(openEvent);
        }
    }

    public ViewBinding inflateBinding() {
        return createBinding();
    }

    public ViewBinding createBinding() {
        throw new IllegalStateException("no binding");
    }

    public void setupViews() {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void initContent() {
    }

    public void onReady() {
    }

    public void initViewModel() {
    }

    public void initSensor() {
    }

    /** Runs once when the screen is destroyed. */
    public void onCleanup() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Called when going back showed no interstitial. */
    public void onNoAdShown() {
    }

    public String getAppOpenPlacement() {
        return getOpenAdPlacement();
    }

    public String getOpenAdPlacement() {
        return getOpenEventName();
    }

    public String getOpenEventName() {
        return getOpenEvent();
    }

    public String getOpenEvent() {
        return null;
    }

    public String getBackPlacement() {
        return getBackAdPlacement();
    }

    public String getBackAdPlacement() {
        return getBackEventName();
    }

    public String getBackEventName() {
        return getGlitterEvent();
    }

    public String getGlitterEvent() {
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
        String placement = getBackPlacement();
        if (placement != null && InterstitialAdManager.getInstance().showAd(this, new b.f.b.c.a.b_2() {
            @Override
            public void b() {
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
