package app.gallery.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.wallpaper.detail.bitmap.BitmapLoader;

import com.live.cute.girly.wallpaper.gallery.view.GalleryActivity;

public class EvenSizeCallback implements BitmapLoader.OnBitmapCropListener {

    public final GalleryActivity activity;

    public EvenSizeCallback(GalleryActivity activity) {
        this.activity = activity;
    }

    /**
     * Drops the last column or row when a side is odd. For example, 1081x1920 becomes 1080x1920.
     */
    @Override
    public void onBitmapCropped(Bitmap bitmap) {
        // Nothing is returned to the activity for a null or recycled bitmap.
        if (bitmap == null || bitmap.isRecycled()) return;

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int dw = w % 2;
        int dh = h % 2;
        int w2 = w - dw;
        int h2 = h - dh;

        if (dw > 0 || dh > 0) {
            Bitmap bitmap2 = Bitmap.createBitmap(w2, h2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap2);
            Rect src = new Rect(dw / 2, dh / 2, w2, h2);
            Rect dst = new Rect(0, 0, w2, h2);
            canvas.drawBitmap(bitmap, src, dst, null);
            // The source is recycled once copied, so it must not be used afterwards.
            bitmap.recycle();
            bitmap = bitmap2;
        }
        GalleryActivity.returnBitmap(activity, bitmap);
    }
}
