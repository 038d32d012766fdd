/*
 * Receives MCCropView's outcome for Crop_Activity. A cropped bitmap goes to
 * CropResultCallback.saveAndOpen together with the activity and the AppState singleton, and a
 * cancel finishes the activity.
 */
package app.wallpaper.common.core.module.detail.crop.bitmap;

import android.graphics.Bitmap;

import app.gallery.view.CropResultCallback;

import app.state.AppState;
import com.live.cute.girly.wallpaper.ui.activity.cropview.Crop_Activity;
import com.live.cute.girly.wallpaper.ui.activity.cropview.MCCropView;

/**
 * Crop_Activity's result: the crop goes the gallery's way (CropResultCallback). Cancel closes the
 * screen.
 */
public class CropResultHandler implements MCCropView.CropResultListener {
    public final Crop_Activity activity;

    public CropResultHandler(Crop_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropped(Bitmap result) {
        CropResultCallback.saveAndOpen(activity, AppState.Holder.INSTANCE, result);
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
