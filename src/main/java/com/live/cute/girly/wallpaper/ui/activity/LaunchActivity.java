/*
 * Splash screen. initView hides the system bars. onReady enables ads, refreshes remote config and
 * starts Flurry analytics, then schedules the switch to MainActivity after a fixed delay. The
 * splash finishes itself once it opens the main screen.
 */
package com.live.cute.girly.wallpaper.ui.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ads.manager.AdManager;
import app.remote.ConfigLoader;

import com.gyf.immersionbar.ImmersionBar;

import com.gyf.immersionbar.BarHide;
import com.live.cute.girly.wallpaper.base.BaseActivity;
import com.live.cute.girly.wallpaper.databinding.ActivityLaunchBinding;

public class LaunchActivity extends BaseActivity {

    @NonNull
    @Override
    public ViewBinding inflateBinding() {
        return ActivityLaunchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onReady() {
        // Any exception from ad, config or analytics setup is swallowed, so startup always reaches
        // the delayed launch below.
        try {
            AdManager.getInstance().setEnabled(true);
            ConfigLoader.Holder.INSTANCE.refreshAll();
            com.flurry.android.FlurryAgent.Builder builder = new com.flurry.android.FlurryAgent.Builder();
            builder.logEnabled = true;
            builder.build(this, "YOUR_API_KEY");
        } catch (Exception ignored) {
        }
        // MainActivity opens 1600 ms after onReady, whether or not setup succeeded, unless the
        // splash is destroyed first (onCleanup drops the delayed call).
        runDelayed(this::openMainActivity, 1600L);
    }

    @Override
    public void initView() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.hideBar(BarHide.FLAG_HIDE_BAR);
        bar.init();
    }

    public final void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here removes the splash from the back stack, so Back from the main screen does
        // not return to it.
        finish();
    }
}
