/*
 * A Google Mobile Ads full-screen callback. Once the ad is dismissed, it hands control back to the
 * detail activity through callOpenMainAfterApply.
 */
package app.wallpaper.detail;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;

public class DetailLoadTask extends FullScreenContentCallback {
    public final WallpaperDetailActivity activity;

    public DetailLoadTask(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        WallpaperDetailActivity.callOpenMainAfterApply(activity);
    }
}
