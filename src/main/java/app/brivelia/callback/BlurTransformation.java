/*
 * Blurs images as a Glide BitmapTransformation: the source is shrunk by the scale factor, the
 * small copy is blurred with RenderScript's intrinsic blur at the given radius, and the result is
 * scaled back to the source's size. Radius and scale also go into the disk cache key, so instances
 * with different settings get separate cache entries.
 */
package app.brivelia.callback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.UtilsBridge;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    public int radius;
    /**
     * Factor applied to both dimensions before blurring; the one-argument constructor uses 0.5, so
     * a 1080x1920 source is blurred at 540x960.
     */
    public float scale;

    public BlurTransformation(int radius) {
        this.radius = radius;
        this.scale = 0.5F;
    }

    public BlurTransformation(int radius, float scale) {
        this.radius = radius;
        this.scale = scale;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        float scale = this.scale;
        float radius = this.radius;
        Bitmap blurred = null;
        // A null or zero-sized source skips all work, and the method returns null.
        if (toTransform != null && toTransform.getWidth() != 0 && toTransform.getHeight() != 0) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap smallBitmap = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            Canvas canvas = new Canvas();
            paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));
            canvas.scale(scale, scale);
            canvas.drawBitmap(smallBitmap, 0.0F, 0.0F, paint);
            // A mutable copy is needed because output.copyTo writes the blurred pixels back into
            // it.
            Bitmap result = smallBitmap.copy(smallBitmap.getConfig(), true);
            RenderScript rs = null;

            try {
                rs = RenderScript.create(UtilsBridge.getApp());
                rs.setMessageHandler(new RenderScript.RSMessageHandler());
                Allocation input = Allocation.createFromBitmap(rs, result, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
                Allocation output = Allocation.createTyped(rs, input.getType());
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                blurScript.setInput(input);
                // ScriptIntrinsicBlur accepts only radii above 0 and up to 25, so the int radius
                // must stay in that range.
                blurScript.setRadius(radius);
                blurScript.forEach(output);
                output.copyTo(result);
            } finally {
                // The finally block destroys the RenderScript context created for this call, even
                // when a script step throws.
                if (rs != null) {
                    rs.destroy();
                }

            }

            // With scale 1 the blurred copy already has the source size and is returned as is;
            // otherwise it is scaled back, e.g. 540x960 to 1080x1920, and the intermediate is
            // recycled.
            if (scale != 1.0F) {
                blurred = Bitmap.createScaledBitmap(result, width, height, true);
                if (!result.isRecycled()) {
                    result.recycle();
                }
            } else {
                blurred = result;
            }
        }
        return blurred;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radius 25 and scale 0.5 give the text
        // app.brivelia.callback.BlurTransformation25_0.5.
        messageDigest.update((getClass().getName() + radius + "_" + scale).getBytes(CHARSET));
    }
}
