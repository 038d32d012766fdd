/*
 * Connects a GalleryView to a page model that the presenter creates for itself, forwarding the
 * view's activity and selected folder, or null when no view is attached.
 */
package app.gallery.model;

import androidx.fragment.app.FragmentActivity;

import app.gallery.view.GalleryView;
import app.gallery.data.GalleryPageModel;

import com.live.cute.girly.wallpaper.gallery.model.GalleryPageModelImpl;

public class GalleryPresenter {
    public GalleryView view;
    public GalleryPageModel model;

    public GalleryPresenter(GalleryView view) {
        this.view = view;
        // The model is handed this presenter so it can reach the view through the forwarding
        // methods.
        model = new GalleryPageModelImpl(this);
    }

    public FragmentActivity getActivity() {
        if (view != null) return view.getActivity();
        return null;
    }

    public String getSelectFolder() {
        if (view != null) return view.getSelectFolder();
        return null;
    }
}
