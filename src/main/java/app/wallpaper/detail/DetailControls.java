/*
 * Maps the three detail-screen actions to the activity's apply calls. Home calls applyAsWallpaper,
 * lock calls applyAsLive with true, and both calls applyAsLive with false and then
 * applyAsWallpaper.
 */
package app.wallpaper.detail;

import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.cute.girly.wallpaper.ui.listener.DetailActionListener;

public class DetailControls implements DetailActionListener {
    public final WallpaperDetailActivity activity;

    public DetailControls(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeScreen() {
        WallpaperDetailActivity.applyAsWallpaper(activity);
    }

    @Override
    public void onBothScreens() {
        // For both screens the two apply paths run back to back, with the live one first.
        WallpaperDetailActivity.applyAsLive(activity, false);
        WallpaperDetailActivity.applyAsWallpaper(activity);
    }

    @Override
    public void onLockScreen() {
        WallpaperDetailActivity.applyAsLive(activity, true);
    }
}
