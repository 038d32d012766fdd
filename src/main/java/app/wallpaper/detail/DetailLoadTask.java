package app.wallpaper.detail;

import b.f.b.c.a.b_2;

import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;

public class DetailLoadTask extends b_2 {
    public final WallpaperDetailActivity activity;

    public DetailLoadTask(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to openMainAfterApply on the held activity.
     */
    @Override
    public void b() {
        WallpaperDetailActivity.callOpenMainAfterApply(activity);
    }
}
