/*
 * Shows a crop screen for the image whose URI arrives as the intent's data string. initView picks
 * a decode size from the screen's longer side and asks BitmapLoader for the bitmap. The loader
 * callback trims the bitmap to even dimensions and passes it to setupCropView. setupCropView adds
 * an MCCropView to the bound layout and sends its crop and cancel results to a CropResultHandler.
 * saveCroppedBitmap is a static helper that writes a bitmap as a PNG into a given directory, and
 * the remaining overrides give BaseActivity its binding and fixed event and ad placement names.
 */
package com.live.cute.girly.wallpaper.ui.activity.cropview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.common.AppHelpers;
import com.gyf.immersionbar.ImmersionBar;
import app.remote.ConfigLoader;
import app.wallpaper.detail.bitmap.BitmapLoader;
import app.wallpaper.common.core.module.detail.crop.bitmap.CropResultHandler;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.live.cute.girly.wallpaper.base.BaseActivity;
import com.live.cute.girly.wallpaper.databinding.ActivityCropBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Crop_Activity extends BaseActivity {

    /**
     * The intent data string as received; it becomes a Uri only when passed to BitmapLoader.
     */
    public String imageUri;
    public MCCropView cropView;
    public ConfigLoader configHolder = ConfigLoader.Holder.INSTANCE;
    /**
     * initView always overwrites this, so 1440 survives only on screens whose longer side is 3584
     * or more.
     */
    public int maxSize = 1440;

    @Override
    public void initView() {
        // Without a data string there is nothing to load, so the screen closes, and the return
        // keeps the loader and bar setup from running on a finishing activity.
        if (getIntent() != null && getIntent().getDataString() != null) {
            imageUri = getIntent().getDataString();
        } else {
            Toast.makeText(this, "Path invalid, please re select", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Pick the decode size from the screen size
        maxSize = 1440;
        double screenMaxSize = AppHelpers.screenLongerSide(this);
        // Example: a longer side of 2400 gives 1080, 3200 gives 1280, and 3840 keeps 1440.
        if (screenMaxSize < 2560.0) {
            maxSize = 1080;
        } else if (screenMaxSize < 3584.0) {
            maxSize = 1280;
        }
        BitmapLoader.load(this, Uri.parse(imageUri), maxSize, new BitmapLoader.OnBitmapCropListener() {
            @Override
            public void onBitmapCropped(Bitmap result) {
                // A null or recycled result is ignored, which leaves the screen with no crop view.
                if (result != null && !result.isRecycled()) {
                    int originWidth = result.getWidth();
                    int originHeight = result.getHeight();
                    int subW = originWidth % 2;
                    int subH = originHeight % 2;
                    int newW = originWidth - subW;
                    int newH = originHeight - subH;
                    // Trim odd dimensions so width and height are even
                    if (subW > 0 || subH > 0) {
                        Bitmap newBitmap = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(newBitmap);
                        // subW and subH are only 0 or 1, so subW / 2 and subH / 2 are always 0 and
                        // the source rect starts at the origin. For a 1081 x 1920 bitmap, newW is
                        // 1080 and only the rightmost column is dropped.
                        canvas.drawBitmap(result, new Rect(subW / 2, subH / 2, newW, newH), new Rect(0, 0, newW, newH), null);
                        // The original is recycled once it has been drawn, so only the trimmed
                        // copy is used after this point.
                        result.recycle();
                        result = newBitmap;
                    }
                    setupCropView(Crop_Activity.this, result);
                }
            }
        });
        // Hides both the status and navigation bars so the crop view fills the screen.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
    }

    @Override
    @NonNull
    public ViewBinding inflateBinding() {
        return ActivityCropBinding.inflate(getLayoutInflater());
    }

    @Override
    public String getOpenEvent() {
        return "AppOpen_favorite";
    }

    @Override
    public String getBackAdPlacement() {
        return "back_favorite";
    }

    @Override
    public void onNoAdShown() {

    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Static, with the activity passed in explicitly; the loader callback calls it with the
     * trimmed bitmap.
     */
    public static void setupCropView(Crop_Activity activity, Bitmap bitmap) {
        if (bitmap != null) {
            // The view gets the bitmap in its constructor so it can show the image at once. It is
            // then added to cropLayout of the binding that BaseActivity holds.
            activity.cropView = new MCCropView(activity, bitmap);
            ((ActivityCropBinding) activity.binding).cropLayout.addView(activity.cropView);
        } else {
            Toast.makeText(activity, "Path invalid, please re select", Toast.LENGTH_LONG).show();
            activity.finish();
        }

        // Crop and cancel presses from the view go to a CropResultHandler built for this activity.
        activity.cropView.setOnResultBmpListener(new CropResultHandler(activity));
    }
    /**
     * Writes to a fixed file name inside path, so each call overwrites the previous crop. Returns
     * that file's path, or "create_bitmap_error" when compress throws or fails or the file cannot
     * be closed.
     */
    public static String saveCroppedBitmap(String path, Bitmap bitmap) {
        File destination = new File(path, "wallpqper_crop.png");
        try {

            // createNewFile returns false when the file already exists; the stream opened below
            // truncates it in either case.
            destination.createNewFile();
        } catch (IOException e) {
            System.out.println("在保存图片时出错：" + e.toString());
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(destination);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try{
        // For PNG, the lossless format, Bitmap ignores the quality value of 100.
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
            throw new IOException("compress failed");
        }}
        catch (Exception e){
            // When compress fails, the stream is closed and the partly written file is left in
            // place.
            try {
                fileOutputStream.close();
            } catch (Exception ignored) {
            }
            return "create_bitmap_error";
        }
        try {
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "create_bitmap_error";
        }
        // The toast is shown only after the file has been closed without error.
        ToastUtils.showShort("Created successfully");
        return destination.getPath();
    }
}
