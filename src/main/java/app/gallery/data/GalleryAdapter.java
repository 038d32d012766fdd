package app.gallery.data;

/**
 * The adapter of the gallery's folder pages and tabs.
 */
public interface GalleryAdapter {
}
