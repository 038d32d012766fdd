/*
 * Serves as the loader callbacks for one gallery page. It builds a CursorLoader from the uri,
 * projection and selection carried in the args bundle, then puts each finished cursor into the
 * hosting GalleryPager's grid. The first result creates the MediaCursorAdapter, and later results
 * only swap cursors.
 */
package com.live.cute.girly.wallpaper.gallery.model;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.gallery.data.GalleryPageModel;
import app.gallery.model.GalleryPresenter;
import app.gallery.view.MediaCursorAdapter;

import com.live.cute.girly.wallpaper.gallery.view.GalleryPager;

/**
 * Queries MediaStore with the bundle GalleryPager builds and hands the cursor to the pager's grid.
 */
public class GalleryPageModelImpl implements GalleryPageModel {
    /**
     * Shared counter: each new instance takes the current value as its loaderId and then bumps it,
     * so instances made in turn get 1, 2, 3 and so on.
     */
    public static int nextLoaderId = 1;

    public final GalleryPresenter host;
    public final int loaderId = nextLoaderId++;

    public GalleryPageModelImpl(GalleryPresenter host) {
        this.host = host;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // args is dereferenced directly, so it must not be null. The sort order and selection args
        // are always null.
        return new CursorLoader(host.getActivity(), Uri.parse(args.getString("loader_extra_uri")),
                args.getStringArray("loader_extra_project"), args.getString("loader_extra_loader_where"), null, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // host.view is cast to GalleryPager, so this model works only behind a GalleryPager view.
        GalleryPager pager = (GalleryPager) host.view;
        if (pager.cursorAdapter == null) {
            pager.cursorAdapter = new MediaCursorAdapter(pager.getActivity(), data, 0, pager.mediaKind, pager.options);
            pager.gridView.setAdapter(pager.cursorAdapter);
        } else {
            pager.cursorAdapter.swapCursor(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        GalleryPager pager = (GalleryPager) host.view;
        // A page whose adapter was never created has no cursor to release.
        if (pager.cursorAdapter != null) pager.cursorAdapter.swapCursor(null);
    }
}
