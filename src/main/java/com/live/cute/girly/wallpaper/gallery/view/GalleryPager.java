/*
 * Shows a grid of media thumbnails from a MediaStore cursor and turns taps into selections for the
 * hosting GalleryActivity. Each constructor runs init, which inflates the page, wires the click,
 * long-press and touch listeners, and works out the column count on a later layout pass.
 * onAttachedToWindow starts the media loader through LoaderManager, with the presenter's model as
 * its callbacks, and restarts it on every later attach. Tapped items go into the adapter's
 * selection list, and the activity is told of each selection and asked to show or hide a preview.
 */
package com.live.cute.girly.wallpaper.gallery.view;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;

import app.common.AppHelpers;
import app.gallery.model.GalleryPresenter;
import app.gallery.view.GalleryView;
import app.gallery.view.MediaCursorAdapter;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.gallery.model.GalleryPageModelImpl;
import com.live.cute.girly.wallpaper.gallery.model.MediaItem;
import com.live.cute.girly.wallpaper.gallery.model.MediaOptions;

public class GalleryPager extends FrameLayout implements AdapterView.OnItemClickListener, GalleryView {
    /**
     * True until the first onAttachedToWindow finishes, and decides between initLoader and
     * restartLoader there.
     */
    public boolean firstAttach;
    /**
     * When 1, the check mark is hidden after a tap even if the count badge is enabled.
     */
    public int hideBadge;
    /**
     * 1 reads image URIs from the cursor row, and any other value reads video URIs.
     */
    public int mediaKind;
    public GridView gridView;
    public MediaCursorAdapter cursorAdapter;
    public GalleryPresenter presenter;
    /**
     * Target cell width in pixels, converted from 100dp, used only to work out the column count.
     */
    public int cellSize;
    public int columnSpacing;
    public MediaOptions options;
    public String selectFolder;

    public GalleryPager(@NonNull Context context) {
        super(context);
        firstAttach = true;
        init();
    }

    public GalleryPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        firstAttach = true;
        init();
    }

    public GalleryPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        firstAttach = true;
        init();
    }

    /**
     * Runs once from each constructor, after firstAttach is set. The listeners read cursorAdapter
     * and mediaKind only when an event arrives, so those fields may be set after construction.
     */
    public void init() {
        presenter = new GalleryPresenter(this);
        cellSize = AppHelpers.dpToPx(getContext(), 100.0F);
        columnSpacing = 0;

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View frame = inflater.inflate(R.layout.page_layout, this, true);
        gridView = frame.findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        // Long-press previews the pressed row, and returning true consumes the gesture so
        // onItemClick does not also fire for it.
        gridView.setOnItemLongClickListener((parent, view, position, id) -> {
            Object item = parent.getAdapter().getItem(position);
            if (item instanceof Cursor) {
                Uri uri = (mediaKind == 1)
                        ? AppHelpers.imageUri((Cursor) item) : AppHelpers.videoUri((Cursor) item);
                if (getActivity() != null) getActivity().showPreview(true, uri);
            }
            return true;
        });
        // Lifting the finger anywhere on the grid hides the preview, and returning false leaves
        // the event to the grid so scrolling and clicks still work.
        gridView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP)
                getActivity().showPreview(false, null);
            return false;
        });
        // Runs on every layout pass but acts only while the adapter reports mode 0, so a pass made
        // before the adapter is set or while the grid has no width is retried on later passes.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (cursorAdapter != null && cursorAdapter.getMode() == 0) {
                int width = gridView.getWidth();
                int cellWidthWithSpacing = cellSize + columnSpacing;
                // Example: width 1080 px, cellSize 300 px and spacing 0 give floor(1080 / 300) = 3
                // columns, and then a thumbSize of 1080 / 3 - 0 = 360 px.
                int columns = (int) Math.floor(1f * width / cellWidthWithSpacing);

                // A grid narrower than one cell yields 0 columns, and skipping it here avoids
                // dividing by zero below.
                if (columns > 0) {
                    int thumbSize = width / columns - columnSpacing;
                    cursorAdapter.setMode(columns);
                    cursorAdapter.setThumbSize(thumbSize);
                }
            }
        });
    }

    @Override
    public String getSelectFolder() {
        return selectFolder;
    }

    /**
     * Loads images either from the folder the host has chosen or from all external images.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A re-attach restarts the loader so the cursor is queried again, because initLoader would
        // reuse an existing loader with the same id.
        boolean restart = !firstAttach;
        if (presenter.view != null) {
            GalleryPageModelImpl model = (GalleryPageModelImpl) presenter.model;
            if (model.host.getSelectFolder() != null) {
                // only images directly inside the folder, not in its subfolders
                String[] projection = {"_id", "_data"};
                // For folder /a/b this reads _data LIKE '/a/b/%' AND _data NOT LIKE '/a/b/%/%'.
                // Single quotes in the path are doubled so the SQL literal stays intact.
                String where = new StringBuilder("_data LIKE '").append(model.host.getSelectFolder().replace("'", "''"))
                        .append("/%' AND _data NOT LIKE '")
                        .append(model.host.getSelectFolder().replace("'", "''")).append("/%/%'").toString();
                Bundle bundle = new Bundle();
                bundle.putStringArray("loader_extra_project", projection);
                bundle.putString("loader_extra_uri", MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString());
                bundle.putString("loader_extra_loader_where", where);
                if (restart) {
                    LoaderManager.getInstance(model.host.getActivity()).restartLoader(model.loaderId, bundle, model);
                } else {
                    LoaderManager.getInstance(model.host.getActivity()).initLoader(model.loaderId, bundle, model);
                }
            } else {
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {"_id"};
                Bundle bundle = new Bundle();
                bundle.putStringArray("loader_extra_project", projection);
                bundle.putString("loader_extra_uri", uri.toString());
                if (restart) {
                    // With no folder chosen, the fixed loader id 0 is used in place of
                    // model.loaderId.
                    LoaderManager.getInstance(model.host.getActivity()).restartLoader(0, bundle, model);
                } else {
                    LoaderManager.getInstance(model.host.getActivity()).initLoader(0, bundle, model);
                }
            }
        }
        firstAttach = false;
    }

    /**
     * Selects the tapped row. A row whose URI is in the adapter's failed set is refused with a
     * toast, and its check mark is hidden.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View check = view.findViewById(R.id.check);
        TextView badge = view.findViewById(R.id.text);

        Object item = parent.getAdapter().getItem(position);
        if (!(item instanceof Cursor)) return;

        Uri uri = (mediaKind == 1)
                ? AppHelpers.imageUri((Cursor) item) : AppHelpers.videoUri((Cursor) item);
        MediaItem mediaItem = new MediaItem(mediaKind, uri);
        if (MediaCursorAdapter.failedUris.contains(uri)) {
            // show a toast and ignore this action with failed uri.
            Toast.makeText(getActivity(), getActivity().getText(R.string.toast_trigger_failed_uri_text), Toast.LENGTH_SHORT).show();
            check.setVisibility(View.GONE);
            return;
        }

        // without multiple selection for this media type, the new item replaces the earlier ones
        if (cursorAdapter.sourceType == 1) {
            if (!cursorAdapter.options.canSelectMultiPhoto) cursorAdapter.items.clear();
        } else if (cursorAdapter.sourceType == 2) {
            if (!cursorAdapter.options.canSelectMultiVideo) cursorAdapter.items.clear();
        }
        // Tapping an item already in the list leaves the list unchanged, but the badge is still
        // updated and the activity is still notified.
        if (!cursorAdapter.items.contains(mediaItem)) cursorAdapter.items.add(mediaItem);

        if (!getActivity().config.isCountHidden()) {
            // The badge shows the URI's one-based position in the activity's selection, so index 0
            // shows 1.
            badge.setText(String.valueOf(getActivity().getSelectedIndex(uri) + 1));
            check.setVisibility(View.VISIBLE);
        }
        // Applied after the badge step, so it overrides a check mark that was just made visible.
        if (hideBadge == 1) {
            check.setVisibility(View.GONE);
        }
        getActivity().onItemClicked(uri, false);
    }

    /**
     * Returns null when the view's context is not a GalleryActivity, for example a wrapped
     * context.
     */
    @Override
    public GalleryActivity getActivity() {
        if (getContext() instanceof GalleryActivity)
            return (GalleryActivity) getContext();

        return null;
    }
}
