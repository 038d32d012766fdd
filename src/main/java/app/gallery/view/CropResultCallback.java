/*
 * Handles the crop view's result on the gallery screen. A finished crop is saved as a PNG under
 * RequestGate.outputDir, and its path and a changed flag go into the app state. The wallpaper
 * detail screen is then started and the cropping screen closed. Cancelling shows the gallery
 * layout again in place of the crop layout.
 */
package app.gallery.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import app.config.RequestGate;

import app.state.AppState;
import com.live.cute.girly.wallpaper.gallery.view.GalleryActivity;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.cute.girly.wallpaper.ui.activity.cropview.MCCropView;

import java.io.File;

public class CropResultCallback implements MCCropView.CropResultListener{

    public final GalleryActivity activity;

    public CropResultCallback(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropped(Bitmap result) {
        saveAndOpen(activity, activity.session, result);
    }

    /**
     * Saves the crop as the custom wallpaper, opens the detail at the custom item and closes the
     * screen that cropped it.
     */
    public static void saveAndOpen(Activity activity, AppState appState, Bitmap result) {
        String outputDir = RequestGate.outputDir;
        // This file only serves to find the parent directory; an outputDir of "/x/custom" yields
        // "/x/custom.png" with parent "/x", which is created if missing.
        File outputFile = new File(outputDir + ".png");
        File parentFile = outputFile.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        String path = GalleryActivity.saveBitmap(outputDir, result);
        // The path and changed flag are stored before the detail screen starts.
        appState.setPath(path);
        appState.setCropChanged(true);

        WallpaperDetailActivity.start(activity, 1, 0, -100, false);

        // Finishing after the launch takes the cropping screen off the back stack.
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.galleryLayout.setVisibility(View.VISIBLE);
        activity.cropLayout.setVisibility(View.GONE);
    }
}
