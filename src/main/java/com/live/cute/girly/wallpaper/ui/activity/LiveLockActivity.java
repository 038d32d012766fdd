/*
 * Lock-screen overlay that shows the current wallpaper above the keyguard and closes when slid
 * away or when the device is unlocked. initView lets the window show while locked, raises the
 * static visible flag and reads the current wallpaper from AppState. It then either shows the
 * system wallpaper with the slider's fallback or loads the wallpaper into the preview view.
 * onStart and onStop resume and pause playback and sensor registration. onStart and onResume both
 * finish the screen once the keyguard no longer restricts input, and onDestroy releases the
 * preview and sensor.
 */
package com.live.cute.girly.wallpaper.ui.activity;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.SensorEvent;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.settings.WallpaperSettings;
import app.state.AppState;

import app.common.AppHelpers;

import com.live.cute.girly.wallpaper.app.WallGlitterApplication;
import com.live.cute.girly.wallpaper.base.BaseActivity;
import com.live.cute.girly.wallpaper.databinding.ActivityLiveLockBinding;
import com.live.cute.girly.wallpaper.utils.SensorHelper;
import com.live.cute.girly.wallpaper.views.LockerSliderView;

public class LiveLockActivity extends BaseActivity implements SensorHelper.Listener {

    /**
     * Set in initView and cleared in finish, so other code can tell whether this screen is up.
     */
    public static boolean visible;

    /**
     * Null when AppState has no current wallpaper. initView checks it before use.
     */
    public WallpaperSettings wallpaperConfig;
    public SensorHelper sensorHelper;

    @NonNull
    @Override
    public ViewBinding inflateBinding() {
        return ActivityLiveLockBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onReady() {

    }

    @Override
    public void finish() {
        // The flag is cleared only through finish, which covers the slider dismissal and the
        // unlock checks.
        super.finish();
        visible = false;
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // Before Android 8.1 the window flag is the way to appear above the lock screen.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            // From Android 8.1 the activity itself is marked to show over the lock screen.
            setShowWhenLocked(true);
        }
        visible = true;

        wallpaperConfig = AppState.Holder.INSTANCE.currentWallpaper();

        // Passes colour 0, the ARGB value of fully transparent, to AppHelpers.setStatusBarColor.
        AppHelpers.setStatusBarColor(this, 0);

        ((ActivityLiveLockBinding) binding).lockerSliderView.setListener(new LockerSliderView.Listener() {

            @Override
            public void onDismiss() {
                // Dismissing through the slider goes through finish, so the visible flag drops
                // too.
                finish();
            }
        });

        // With no wallpaper or an empty path, the window shows the system wallpaper behind it and
        // the slider shows its fallback. No preview or sensor is set up in that case.
        if (wallpaperConfig == null || TextUtils.isEmpty(wallpaperConfig.path)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            ((ActivityLiveLockBinding) binding).lockerSliderView.showFallback();
        } else {
            // Only wallpaper types 1 and 2 get sensor events. For other types sensorHelper
            // stays null and every lifecycle call skips it.
            if (wallpaperConfig.type == 1 || wallpaperConfig.type == 2) {
                this.sensorHelper = new SensorHelper(getApplicationContext(), this, 60);
            }
            ((ActivityLiveLockBinding) binding).wallpaperPreviewView.setLocalWallpaperPath(wallpaperConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ActivityLiveLockBinding) binding).wallpaperPreviewView.release();
        if (sensorHelper != null) {
            sensorHelper.unregister();
            // Cleared after unregistering so no later lifecycle call touches it.
            sensorHelper = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        KeyguardManager keyguardManager = WallGlitterApplication.instance.keyguardManager;
        // The screen closes when the keyguard no longer restricts input, meaning the device is
        // unlocked. If the manager is null, the screen stays up.
        if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
            this.finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        KeyguardManager keyguardManager = WallGlitterApplication.instance.keyguardManager;
        // Same check on start. Playback and sensor events resume only while the device is
        // still locked.
        if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
            this.finish();
        } else {
            ((ActivityLiveLockBinding) binding).wallpaperPreviewView.setPaused(false);
            if (sensorHelper != null) {
                sensorHelper.register();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ((ActivityLiveLockBinding) binding).wallpaperPreviewView.pause();
        if (sensorHelper != null) {
            sensorHelper.unregister();
        }
    }

    /**
     * Sensor events arrive through SensorHelper.Listener and are forwarded to the preview.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        ((ActivityLiveLockBinding) binding).wallpaperPreviewView.setSensorEvent(sensorEvent);
    }
}
