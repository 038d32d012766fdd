/*
 * Collects the image folders on the device for the picker and tracks which image URIs the user has
 * selected. The constructor runs one query on the image store and keeps each image's parent
 * directory once, in query order. It then moves the first folder whose name contains "dcim" or
 * "camera" (any case) to the front and puts "all" ahead of it. removeSelected shrinks the
 * selection and pushes the change to the host activity's selected strip, grid and selection state.
 * The host must be a GalleryActivity, because the constructor and both selection-limit and removal
 * methods cast it.
 */
package app.gallery.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.gallery.view.MediaHost;
import app.gallery.data.GalleryAdapter;
import app.gallery.data.GalleryAdapterImpl;

import com.live.cute.girly.wallpaper.gallery.view.GalleryActivity;
import com.live.cute.girly.wallpaper.gallery.view.GallerySelectedAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GalleryModel {

    public MediaHost view;
    public GalleryAdapter adapter;

    public final List<String> folders;
    public final List<Uri> selectedUris;

    public GalleryModel(MediaHost view) {
        this.view = view;
        adapter = new GalleryAdapterImpl(this);
        selectedUris = new ArrayList<>();
        // The cast throws ClassCastException if the host is not a GalleryActivity.
        Context context = (GalleryActivity) view;
        // Collect the distinct folders that contain images
        ArrayList<String> folderList = new ArrayList<>();
        // Any failure while querying or reading is printed and swallowed, so folderList keeps only
        // the folders read so far, possibly none, and ends up holding at least "all".
        try {
            Cursor cursor = context.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    // Requiring the last slash at index 1 or later skips paths with no slash or a
                    // root-level file; for example "/storage/DCIM/a.jpg" gives "/storage/DCIM",
                    // while "/a.jpg" is skipped.
                    if (path != null && path.lastIndexOf("/") >= 1) {
                        String folder = path.substring(0, path.lastIndexOf("/"));
                        // contains is a linear scan, so the list stays duplicate-free at a cost
                        // that grows with images times folders.
                        if (!folderList.contains(folder)) {
                            folderList.add(folder);
                        }
                    }
                }
                cursor.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Move the first camera folder to the front
        Iterator<String> iterator = folderList.iterator();
        int cameraIndex = -1;
        while (iterator.hasNext()) {
            String folder = iterator.next();
            if (folder.toLowerCase().contains("dcim") || folder.toLowerCase().contains("camera")) {
                // Entries are distinct, so indexOf finds this same entry.
                cameraIndex = folderList.indexOf(folder);
                break;
            }
        }
        if (cameraIndex != -1) {
            // Remove-then-insert moves the entry; for example [A, B, C/DCIM] becomes [C/DCIM, A,
            // B].
            folderList.add(0, folderList.remove(cameraIndex));
        }
        // Index 0 is always "all", and a camera folder, when one was found, sits at index 1.
        folderList.add(0, "all");
        folders = folderList;
    }

    public int getSelectedCount() {
        return selectedUris.size();
    }

    public boolean isSelectionFull() {
        // Full once the count reaches the activity's maxSelection; a limit of 0 or less makes it
        // full from the start.
        return selectedUris.size() >= ((GalleryActivity) (view)).maxSelection;
    }

    public void removeSelected(int index) {
        // An index at or past the end of the selection does nothing.
        if (selectedUris.size() > index) {
            selectedUris.remove(index);
            GalleryActivity activity = (GalleryActivity) view;
            GallerySelectedAdapter selectedAdapter = activity.selectedAdapter;
            int size = selectedAdapter.uris.size();
            selectedAdapter.notifyItemRemoved(index);
            // Rebinding from index onward renumbers the items that shifted left after the removal.
            selectedAdapter.notifyItemRangeChanged(index, size);
            activity.selectedRecycler.scrollToPosition(index - 1);
            // When the last selection goes, the strip is hidden and the grid redrawn so its badges
            // clear.
            if (selectedUris.isEmpty()) {
                activity.selectedBar.setVisibility(View.GONE);
                activity.mediaGrid.invalidate();
                activity.selectedAdapter.notifyDataSetChanged();
            }
            activity.refreshSelection();
        }
    }
}
