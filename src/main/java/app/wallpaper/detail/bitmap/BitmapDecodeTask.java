/*
 * Decodes one image for BitmapLoader on its worker thread and posts the result to the loader's
 * handler, where the current listener, if any, receives it. A raw resource is used when sourceType
 * is 2, otherwise the uri. Both paths first read the image size without pixels, then decode with a
 * sample size based on targetSize, then rotate and scale through BitmapLoader. Any failure is
 * printed and leaves the result null, so listeners must accept a null bitmap.
 */
package app.wallpaper.detail.bitmap;

import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapDecodeTask implements Runnable {

    public final BitmapLoader loader;

    public BitmapDecodeTask(BitmapLoader loader) {
        this.loader = loader;
    }

    public void run() {
        final Bitmap result;
        if (loader.sourceType == 2) {
            result = preload(loader.context, loader.resourceId, loader.targetSize);
        }else {
            result = preload(loader.context, loader.uri, loader.targetSize);
        }
        // The decode runs on the worker thread, but the listener is called on the handler's
        // thread. The listener field is read when the posted runnable runs, so whichever listener
        // is set at that moment receives the bitmap.
        loader.handler.post(new Runnable() {
            public void run() {
                if (loader.listener != null) {
                    loader.listener.onBitmapCropped(result);
                }
            }
        });
    }

    /**
     * Resource variant: the first decode only fills options.outWidth and outHeight, which
     * decodeSampled then reuses to choose the sample size. Orientation is fixed at 0, so
     * rotateAndScale only scales.
     */
    private Bitmap preload(Context context, int resourceId, int targetSize) {
        Resources resources = context.getResources();
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap tmp = BitmapFactory.decodeResource(resources, resourceId, options);
        if (tmp != null && !tmp.isRecycled()) {
            tmp.recycle();
        }
        int orientation = 0;
        try {
            InputStream is = context.getResources().openRawResource(resourceId);
            Bitmap tmpSample = BitmapLoader.decodeSampled(is, options, targetSize, targetSize);
            is.close();
            bitmap = BitmapLoader.rotateAndScale(tmpSample, orientation, targetSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Uri variant, in three stages. First it resolves the uri to a file uri where a provider
     * exposes a _data path. Next it finds the rotation from a provider column or from EXIF data.
     * Last it decodes twice through a stream. Orientation starts at -1, which rotateAndScale
     * treats the same as 0.
     */
    private Bitmap preload(Context context, Uri uri, int targetSize) {
        Bitmap bitmap = null;
        if (uri != null) {
            Uri filePathUri;
            int orientation = -1;
            try {
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    String[] split;
                    Uri contentUri;
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // A media document id has the form type:number, so split[1] is the row id
                        // used in the _id filter on external images.
                        split = docId.split(":");
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        filePathUri = Uri.fromFile(new File(BitmapLoader.getFilePath(context, contentUri, "_id=" + split[1])));
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        // A downloads document id is parsed as a row number and appended to the
                        // public downloads uri. An id that is not numeric throws and lands in the
                        // catch below.
                        filePathUri = Uri.fromFile(new File(BitmapLoader.getFilePath(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null)));
                    } else {
                        filePathUri = uri;
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    filePathUri = Uri.fromFile(new File(BitmapLoader.getFilePath(context, uri, null)));
                } else {
                    filePathUri = uri;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while resolving, including a null path from getFilePath reaching new
                // File, keeps the original uri.
                filePathUri = uri;
            }

            // A uri with a scheme is decoded through the ContentResolver; a uri without one is
            // treated as a bare file path in the else branch.
            if (filePathUri.getScheme() != null) {
                if (filePathUri.getScheme().equalsIgnoreCase("file")) {
                    try {
                        // The EXIF tag is mapped to 0, 90, 180 or 270 degrees. A file without the
                        // tag reads as normal, which gives 0.
                        orientation = (int) BitmapLoader.exifOrientationToDegrees(new ExifInterface(filePathUri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                    } catch (Exception e) {
                        // unreadable EXIF data: decode without rotation
                    }
                } else if (filePathUri.getScheme().equalsIgnoreCase("content")) {
                    boolean readFailed = false;
                    Cursor cursor = null;
                    try {
                        // The orientation column is read from the original uri, not from the
                        // resolved file uri.
                        cursor = context.getContentResolver().query(uri, new String[]{"orientation"}, null, null, null);
                    } catch (SQLiteException e) {
                        // the provider has no orientation column: decode without rotation
                    } catch (Exception e) {
                        // Any failure other than a missing column switches to the EXIF fallback
                        // below.
                        readFailed = true;
                    }
                    if (cursor != null) {
                        try {
                            // Starting from the current value means an empty cursor leaves
                            // orientation at -1, so no rotation is applied.
                            int columnOrientation = orientation;
                            try {
                                if (cursor.moveToFirst()) {
                                    columnOrientation = cursor.getInt(0);
                                }
                            } finally {
                                cursor.close();
                            }
                            orientation = columnOrientation;
                        } catch (Exception e) {
                            readFailed = true;
                        }
                    }
                    if (readFailed) {
                        // fall back to the EXIF data of the file behind the content uri
                        try {
                            Cursor dataCursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                            String path;
                            try {
                                // When no _data row exists the path is empty. Any exception from
                                // there on is swallowed, and orientation keeps its earlier value.
                                path = dataCursor != null && dataCursor.moveToFirst()
                                        ? dataCursor.getString(dataCursor.getColumnIndexOrThrow("_data")) : "";
                            } finally {
                                if (dataCursor != null) {
                                    dataCursor.close();
                                }
                            }
                            orientation = (int) BitmapLoader.exifOrientationToDegrees(new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                        } catch (Exception e) {
                            // unreadable EXIF data: decode without rotation
                        }
                    }
                }
                try {
                    // The stream is opened twice because the bounds-only pass reads through it.
                    // opt carries outWidth and outHeight from the first pass into decodeSampled.
                    InputStream is = context.getContentResolver().openInputStream(filePathUri);
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, opt);
                    is.close();
                    InputStream is2 = context.getContentResolver().openInputStream(filePathUri);
                    Bitmap resultBitmap = BitmapLoader.decodeSampled(is2, opt, targetSize, targetSize);
                    is2.close();
                    bitmap = BitmapLoader.rotateAndScale(resultBitmap, orientation, targetSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    // Without a scheme, the uri's path is handed to ExifInterface as a filesystem
                    // path.
                    String path = filePathUri.getPath();
                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(path);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    if (exif != null) {
                        // A default of -1 marks a missing tag and leaves orientation at -1. A
                        // present tag first sets orientation to 0, so flips and other values that
                        // are not rotations also mean no rotation.
                        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                        if (exifOrientation != -1) {
                            orientation = 0;
                            switch (exifOrientation) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    orientation = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    orientation = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    orientation = 270;
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    InputStream is;
                    is = new FileInputStream(filePathUri.toString());

                    // For a uri without a scheme, its string form is the plain path. It is opened
                    // twice, once for the bounds pass and once for the sampled decode.
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, opt);
                    is.close();
                    is = new FileInputStream(filePathUri.toString());
                    Bitmap resultBitmap = BitmapLoader.decodeSampled(is, opt, targetSize, targetSize);
                    is.close();
                    bitmap = BitmapLoader.rotateAndScale(resultBitmap, orientation, targetSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }


}
