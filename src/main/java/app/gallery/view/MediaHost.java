/*
 * Empty type for the gallery model's host; the model casts it to GalleryActivity.
 */
package app.gallery.view;

public interface MediaHost {
}
