/*
 * Fills a grid with image or video thumbnails read from a media cursor. newView inflates a square
 * cell, a quarter of the screen width, and keeps its views in a ViewHolder set as the cell's tag.
 * bindView builds the row's URI, loads a still thumbnail through Glide at cell size, and shows the
 * item's selection number from the GalleryActivity as a badge. URIs that fail to load, other than
 * the activity's current one, go into a static list shared by every adapter instance. getCount
 * reports 0 once the cursor is closed.
 */
package app.gallery.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.AppHelpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.gallery.model.MediaItem;
import com.live.cute.girly.wallpaper.gallery.model.MediaOptions;
import com.live.cute.girly.wallpaper.gallery.view.GalleryActivity;
import com.live.cute.girly.wallpaper.gallery.view.PickerImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MediaCursorAdapter extends CursorAdapter implements AbsListView.RecyclerListener {

    public final GalleryActivity activity;
    public List<MediaItem> items;
    /**
     * Set through setThumbSize, which resizes overlayParams only.
     */
    public int thumbSize;
    /**
     * Mode 1 hides every selection badge; any other value shows selection numbers.
     */
    public int mode;
    /**
     * An image leaves this list when its cell moves to the scrap heap.
     */
    public final List<PickerImageView> visibleImages;
    public final AbsListView.LayoutParams viewParams;

    public final List<ViewHolder> holders;
    /**
     * -1 means no thumbnail is requested in bindView; the constructor replaces it with the cell
     * size.
     */
    public int defaultSize;
    public final RelativeLayout.LayoutParams overlayParams;

    public final MediaOptions options;
    /**
     * Static, so it is shared by all adapters for the life of the process; each URI is added at
     * most once.
     */
    public static final ArrayList<Uri> failedUris = new ArrayList<>();
    /**
     * 1 builds image URIs from the cursor; any other value builds video URIs.
     */
    public int sourceType;

    public MediaCursorAdapter(GalleryActivity activity, @NonNull Cursor cursor, int flags, int type, MediaOptions options) {
        super(activity, cursor, flags);
        this.items = new ArrayList<>();
        this.activity = activity;
        this.thumbSize = 0;
        this.mode = 0;
        this.visibleImages = new ArrayList<>();
        new Handler();
        this.defaultSize = -1;
        this.sourceType = type;
        this.options = options;
        final int columns = 4;
        // Integer division over four columns; a 1080 px wide screen gives 270 px cells.
        int size = activity.getResources().getDisplayMetrics().widthPixels / columns;
        this.overlayParams = new RelativeLayout.LayoutParams(size, size);
        this.defaultSize = size;
        this.viewParams = new AbsListView.LayoutParams(size, size);
        holders = new ArrayList<>();
    }

    public int getMode() {
        return mode;
    }

    public void setThumbSize(int size) {
        // Acting only on a change avoids rebinding the whole grid when the size is set again
        // unchanged.
        if (size != thumbSize) {
            thumbSize = size;
            overlayParams.height = thumbSize;
            overlayParams.width = thumbSize;
            notifyDataSetChanged();
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        Uri uri = sourceType == 1 ? AppHelpers.imageUri(cursor) : AppHelpers.videoUri(cursor);
        if (defaultSize != -1) {
            Glide.with(context).load(uri)
                    .placeholder(R.drawable.holder_no)
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            // Failures for the activity's current URI are not recorded, and the
                            // contains check keeps the shared list free of duplicates.
                            if (!Objects.equals(uri, activity.currentUri) && !failedUris.contains(uri)) {
                                failedUris.add(uri);
                            }
                            // Returning false leaves Glide's normal failure handling in place.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .override(defaultSize, defaultSize)
                    .into(holder.image);
        }
        if (mode == 1) {
            holder.badge.setVisibility(View.GONE);
        } else {
            // 0 is treated as not selected; any other value is shown as the badge number.
            int selectedIndex = ((GalleryActivity) context).getSelectedIndex(uri);
            if (selectedIndex == 0) {
                holder.badge.setVisibility(View.GONE);
                holder.label.setText("");
            } else {
                holder.badge.setVisibility(View.VISIBLE);
                holder.label.setText(String.valueOf(selectedIndex));
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // A closed cursor counts as empty so the list does not read from it; a null cursor falls
        // through to the superclass, which also reports 0.
        if (this.getCursor() != null && this.getCursor().isClosed()){
            return 0;
        } else {
            return super.getCount();
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View cell = View.inflate(context, R.layout.mp_picker_item_image, null);
        // Padding is in raw pixels, not density-scaled.
        cell.setPadding(4, 4, 4, 4);
        holder.image = cell.findViewById(R.id.image);
        holder.badge = cell.findViewById(R.id.badge);
        holder.label = cell.findViewById(R.id.text);
        holder.container = cell.findViewById(com.google.android.material.R.id.container);
        RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Image and badge share one fill-parent params object, so both cover the whole cell.
        holder.image.setLayoutParams(fillParams);
        holder.badge.setLayoutParams(fillParams);
        // Every cell shares viewParams, so all cells are the same square.
        cell.setLayoutParams(viewParams);

        cell.setTag(holder);
        // holders is only added to here, one entry per inflated cell.
        holders.add(holder);
        return cell;
    }

    /**
     * Called by the list when a cell is recycled, dropping that cell's image from visibleImages.
     */
    @Override
    public void onMovedToScrapHeap(View view) {
        PickerImageView imageView = view.findViewById(R.id.image);
        visibleImages.remove(imageView);
    }

    /**
     * Holds one cell's views so bindView avoids repeated lookups.
     */
    public static class ViewHolder {

        public RelativeLayout container;
        public PickerImageView image;
        public TextView label;
        public FrameLayout badge;

        public ViewHolder() {
        }
    }

}
