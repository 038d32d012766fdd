package app.wallpaper.common.core.module.detail.crop.bitmap;

import android.graphics.Bitmap;

import app.core.RequestGate;

import com.live.cute.girly.wallpaper.app.WallpaperSession;
import com.live.cute.girly.wallpaper.gallery.view.GalleryActivity;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.cute.girly.wallpaper.ui.activity.cropview.Crop_Activity;
import com.live.cute.girly.wallpaper.ui.activity.cropview.MCCropView;

/**
 * Crop_Activity's result: the crop is saved to the output dir, becomes the session's custom
 * wallpaper and the detail opens at the custom item. Cancel closes the screen.
 */
public class CropResultHandler implements MCCropView.CropResultListener {
    public final Crop_Activity activity;

    public CropResultHandler(Crop_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropped(Bitmap result) {
        WallpaperSession session = WallpaperSession.Holder.INSTANCE;
        session.setPath(GalleryActivity.saveBitmap(RequestGate.outputDir, result));
        session.setReady(true);
        WallpaperDetailActivity.start(activity, 1, 0, -100, false);
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
