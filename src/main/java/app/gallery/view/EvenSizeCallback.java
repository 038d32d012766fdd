/*
 * Trims a cropped bitmap to even width and height before passing it to the gallery activity. At
 * most one column and one row are dropped, and a null or recycled bitmap is ignored.
 */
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

    @Override
    public void onBitmapCropped(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return;

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int dw = w % 2;
        int dh = h % 2;
        int evenWidth = w - dw;
        int evenHeight = h - dh;

        if (dw > 0 || dh > 0) {
            Bitmap evenBitmap = Bitmap.createBitmap(evenWidth, evenHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(evenBitmap);
            // dw and dh are 0 or 1, so dw / 2 and dh / 2 are 0 and the copy starts at the
            // top-left; 101x200 gives a source rect (0,0,100,200), dropping the last column
            // without scaling.
            Rect src = new Rect(dw / 2, dh / 2, evenWidth, evenHeight);
            Rect dst = new Rect(0, 0, evenWidth, evenHeight);
            canvas.drawBitmap(bitmap, src, dst, null);
            // The original is recycled once copied, so only the even copy is valid afterward.
            bitmap.recycle();
            bitmap = evenBitmap;
        }
        GalleryActivity.returnBitmap(activity, bitmap);
    }
}
