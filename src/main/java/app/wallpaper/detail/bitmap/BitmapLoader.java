/*
 * Coordinates image decoding through one shared static instance. load resets that instance,
 * replaces its single-thread executor, wraps the caller's listener and submits a BitmapDecodeTask.
 * The task reads the instance's fields and calls back through its handler. The static helpers
 * handle bounds-based sampling, mapping EXIF values to degrees, and the final rotate-and-scale.
 * The wrapped listener clears the static instance before the caller sees the bitmap.
 */
package app.wallpaper.detail.bitmap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapLoader {
    public static BitmapLoader instance;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the instance. load must run on a thread that has a looper, and results are posted
     * back to that thread.
     */
    public final Handler handler = new Handler();
    public Context context;
    public Uri uri;
    public OnBitmapCropListener listener;
    public int resourceId;
    public int sourceType = 1;
    public int targetSize;
    public ExecutorService executor;

    public static void load(Context context, Uri uri, int target, OnBitmapCropListener listener) {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        if (instance.executor != null) {
            // shutdown stops the old executor from accepting new tasks but lets a task that is
            // already running finish.
            instance.executor.shutdown();
            instance.context = null;
        }
        instance.executor = Executors.newFixedThreadPool(1);
        instance.context = context;
        instance.uri = uri;
        instance.targetSize = target;
        instance.sourceType = 1;
        instance.setOnBitmapCropListener(new OnBitmapCropListener() {
            @Override
            public void onBitmapCropped(Bitmap bitmap) {
                // Tearing down before delivery releases the context and makes the next load start
                // from a new instance.
                if (BitmapLoader.instance != null) {
                    if (BitmapLoader.instance.executor != null) {
                        BitmapLoader.instance.executor.shutdown();
                    }
                    BitmapLoader.instance.context = null;
                }
                BitmapLoader.instance = null;
                listener.onBitmapCropped(bitmap);
            }
        });
        instance.executor.submit(new BitmapDecodeTask(instance));
    }

    /**
     * Returns the _data column of the first row matching where, or null when the query returns no
     * cursor or no rows.
     */
    @SuppressLint("Range")
    public static String getFilePath(Context context, Uri uri, String where) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, null, where, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndex("_data"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return path;
    }

    /**
     * Rotates by the given degrees unless rotation is 0 or -1. It then scales so the longer side
     * is at most targetSize, keeping the aspect ratio. The input bitmap is recycled whenever a new
     * one replaces it.
     */
    public static Bitmap rotateAndScale(Bitmap bitmap, int rotation, int targetSize) {
        if (rotation != -1 && rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation, bitmap.getWidth(), bitmap.getHeight());
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotatedBitmap != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = rotatedBitmap;
        }
        int scaledWidth = bitmap.getWidth();
        int scaledHeight = bitmap.getHeight();
        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) >= targetSize) {
            float aspectRatio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
            // For example, 4000x3000 with target 1000 has ratio 1.33 and gives 1000x750. 1500x3000
            // has ratio 0.5 and gives 500x1000. A square image takes the else branch.
            if (aspectRatio > 1.0f) {
                if (scaledWidth > targetSize) {
                    scaledWidth = targetSize;
                }
                scaledHeight = (int) (((float) scaledWidth) / aspectRatio);
            } else {
                if (scaledHeight > targetSize) {
                    scaledHeight = targetSize;
                }
                scaledWidth = (int) (((float) scaledHeight) * aspectRatio);
            }
        }
        Bitmap scaledBitmap;
        // On OutOfMemoryError the scale is retried at 90, then 80, then 60 percent of the computed
        // size. A failure at 60 percent is not caught.
        try {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        } catch (OutOfMemoryError e) {
            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (scaledWidth * 0.9f), (int) (scaledHeight * 0.9f), true);
            } catch (OutOfMemoryError e2) {
                try {
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (scaledWidth * 0.8f), (int) (scaledHeight * 0.8f), true);
                } catch (OutOfMemoryError e3) {
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (scaledWidth * 0.6f), (int) (scaledHeight * 0.6f), true);
                }
            }
        }
        scaledWidth = scaledBitmap.getWidth();
        scaledHeight = scaledBitmap.getHeight();
        Log.v("t", String.valueOf(scaledWidth) + String.valueOf(scaledHeight));
        // createScaledBitmap can return the input itself when no scaling is needed, so only a
        // different object is recycled.
        if (bitmap != scaledBitmap) {
            bitmap.recycle();
        }
        return scaledBitmap;
    }

    /**
     * options must already hold outWidth and outHeight from a bounds-only decode. The sample size
     * is the larger of the rounded height ratio and the rounded width ratio, which is held in
     * heightRatio. For example, 4000x3000 against 1000x1000 gives max(3, 4) = 4, while images
     * within the requested size keep 1.
     */
    public static Bitmap decodeSampled(InputStream is, BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int originalHeight = options.outHeight;
        int originalWidth = options.outWidth;
        int inSampleSize = 1;
        if (originalHeight > reqHeight || originalWidth > reqWidth) {
            float heightRatio = ((float) originalWidth) / ((float) reqWidth);
            inSampleSize = Math.round(((float) originalHeight) / ((float) reqHeight));
            int widthRatio = Math.round(heightRatio);
            if (inSampleSize <= widthRatio) {
                inSampleSize = widthRatio;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeStream(is, null, options);
    }

    public void setOnBitmapCropListener(OnBitmapCropListener listener) {
        this.listener = listener;
    }

    /**
     * Only the three pure-rotation EXIF values map to degrees. Normal, flips, transposes and
     * unknown values all give 0.
     */
    public static float exifOrientationToDegrees(int orientation) {
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90.0f;
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180.0f;
        }
        return orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270.0f : 0.0f;
    }

    public interface OnBitmapCropListener {
        void onBitmapCropped(Bitmap bitmap);
    }
}
