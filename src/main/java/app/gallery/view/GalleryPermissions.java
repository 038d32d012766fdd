/*
 * Lists the runtime permissions the gallery uses: camera and external storage writing.
 */
package app.gallery.view;

import android.Manifest;

public class GalleryPermissions {

    public static final String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
