package app.gallery.data;

import android.database.Cursor;

import androidx.loader.app.LoaderManager;

/**
 * The model behind one folder page: it loads the page's images through the LoaderManager.
 */
public interface GalleryPageModel extends LoaderManager.LoaderCallbacks<Cursor> {
}
