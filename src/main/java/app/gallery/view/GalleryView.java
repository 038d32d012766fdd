/*
 * Supplies the presenter with the hosting activity and the currently selected folder.
 */
package app.gallery.view;

import androidx.fragment.app.FragmentActivity;

public interface GalleryView {
    FragmentActivity getActivity();

    String getSelectFolder();

}
