/*
 * Keeps WallGlitterApplication.lockScreenEnabled equal to each Boolean it observes, and a null
 * value counts as false.
 */
package app.settings;

import androidx.lifecycle.Observer;

import com.live.cute.girly.wallpaper.app.WallGlitterApplication;

/** Mirrors the live-lock switch into the application's lockScreenEnabled flag. */
public class SettingsObserver implements Observer<Boolean> {
    public final WallGlitterApplication app;

    public SettingsObserver(WallGlitterApplication app) {
        this.app = app;
    }

    @Override
    public void onChanged(Boolean enabled) {
        app.lockScreenEnabled = Boolean.TRUE.equals(enabled);
    }
}
