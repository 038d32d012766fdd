/*
 * Feeds a grid RecyclerView with wallpaper materials held in an AsyncListDiffer. When a remote
 * config check creates a native ad pool, it also places ad cells between the wallpaper cells.
 * getItemCount, getItemViewType and the holder's toDataPosition share one arithmetic, so adapter
 * positions map back to list indexes. onBindViewHolder picks an image source by item type, and
 * position 0 may be an add-wallpaper cell that loads the user's custom image. Scroll state drives
 * the ad pool: the visible range is copied into it on idle, and its visibility is switched through
 * a delayed main-thread runnable.
 */
package com.live.cute.girly.wallpaper.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.screen.display.util.DisplayUtils;
import com.live.cute.girly.wallpaper.R;
import app.ads.manager.AdViewPool;
import app.ads.manager.format.NativeAdViewPool;
import app.ads.manager.format.RemoteConfig;
import com.live.cute.girly.wallpaper.custom.CustomWallpaperManager;
import com.live.cute.girly.wallpaper.ui.listener.OnItemClickListener;

import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.ItemWallpaperListBinding;

import java.util.ArrayList;
import java.util.Objects;

public class WallPaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set on attach and cleared on detach; onDetachedFromRecyclerView uses it to remove the scroll
     * listener.
     */
    public RecyclerView recyclerView;


    public final Context context;
    /**
     * Assigned only in onAttachedToRecyclerView when ads are on, and only through a cast, so the
     * RecyclerView must use a GridLayoutManager; updateVisibleRange and the scroll listener depend
     * on it.
     */
    public GridLayoutManager layoutManager;
    /**
     * Visible adapter positions, ad cells included, refreshed after attach and at each scroll idle
     * and copied into adController.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    /**
     * Created once and kept across detach, so a later attach adds the same listener object again.
     */
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * Gates the add-wallpaper cell; the constructor argument overwrites this default.
     */
    public boolean addWallpaperEnabled = true;
    public boolean autoPlay;


    /**
     * Both checks use equals, so an item whose content changes is not the same item; the differ
     * reports it as a removal plus an insertion, not as a change.
     */
    public final DiffUtil.ItemCallback<WallPaperMaterial> diffCallback = new DiffUtil.ItemCallback<WallPaperMaterial>() {
        @Override
        public boolean areItemsTheSame(@NonNull WallPaperMaterial oldItem, @NonNull WallPaperMaterial newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull WallPaperMaterial oldItem, @NonNull WallPaperMaterial newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };


    /**
     * Submit lists here, since getItemCount and every bind read differ.getCurrentList(); updates
     * are dispatched through AdCellUpdateCallback, which gets this adapter and a check of whether
     * ads are on.
     */
    public final AsyncListDiffer<WallPaperMaterial> differ = new AsyncListDiffer<>(
            new AdCellUpdateCallback(this, () -> this.adController != null), new AsyncDifferConfig.Builder<>(diffCallback).build());
    /**
     * Corner radius for remote images; the custom-image path uses a fixed radius of 1 instead.
     */
    public final int cornerRadiusPx;
    /**
     * Every MyViewHolder ever created, appended in onCreateViewHolder and never removed, so
     * setShowDates can restyle holders without a rebind.
     */
    public final ArrayList<MyViewHolder> viewHolders;
    public AdViewPool adController;
    // One ad cell follows every adInterval * adGroupSize wallpaper cells.
    public int adInterval = 3;
    public int adGroupSize = 3;
    /**
     * Main-looper handler that runs the delayed ad reveal.
     */
    public Handler mainHandler;
    /**
     * The pending reveal runnable; while it is non-null, no further reveal is posted.
     */
    public Runnable pendingAdRefresh;

    /**
     * Ad cells exist only when the remote config check creates adController. With it null, adapter
     * and data positions match one to one. addWallpaperEnabled only gates the add-wallpaper cell, not ad
     * cells.
     */
    public WallPaperListAdapter(Context context, int span, boolean addWallpaperEnabled) {
        this.context = context;
        this.addWallpaperEnabled = addWallpaperEnabled;
        cornerRadiusPx = DisplayUtils.dp(1);
        viewHolders = new ArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
        // Date and time text are fixed here and refreshed only in setShowDates; bound cells show
        // the stored strings, not a live clock.
        showDates = false;
        final long time = System.currentTimeMillis();
        dateText = DateUtils.formatDateTime(this.context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
        timeText = DateUtils.formatDateTime(this.context, time, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);
        // Passing this check is the only way adController gets created, and every ad branch tests
        // it for null.
        if (RemoteConfig.isInPercentage("as_js", "list_native_as")) {
            adController = new NativeAdViewPool(context);
            // The listener overrides nothing, so the pool's callbacks have no effect in this
            // adapter.
            adController.listener = new AdViewPool.AdViewPoolListener() {

            };
        }
    }

    /**
     * Showing is delayed 500 ms and posted at most once while a reveal is pending; hiding cancels
     * that reveal and hides at once. After the runnable runs, pendingAdRefresh stays set, so
     * further true calls post nothing until a false call clears it.
     */
    public void toggleAdRefresh(boolean visible) {
        if(adController==null)return;
        if (visible) {
            if (pendingAdRefresh == null) {
                pendingAdRefresh = () -> adController.setVisible(true);
                mainHandler.postDelayed(pendingAdRefresh, 500);
            }

        } else {
            if (pendingAdRefresh != null) {
                mainHandler.removeCallbacks(pendingAdRefresh);
                pendingAdRefresh = null;
            }
            adController.setVisible(false);
        }
    }

    public boolean showDates;
    public String dateText;
    public String timeText;

    /**
     * Regenerates both texts on each call but restyles holders only when the flag flips; with an
     * unchanged flag the new strings reach cells only on their next bind.
     */
    public void setShowDates(boolean showDate) {
        final long time = System.currentTimeMillis();
        dateText = DateUtils.formatDateTime(this.context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
        timeText = DateUtils.formatDateTime(this.context, time, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);
        if (showDates != showDate) {
            showDates = showDate;
            if (showDates) {
                for (MyViewHolder item : viewHolders) {
                    item.binding.countText.setText(timeText);
                    item.binding.titleText.setText(dateText);
                    item.binding.countText.setVisibility(View.VISIBLE);
                    item.binding.titleText.setVisibility(View.VISIBLE);
                }
            } else {
                for (MyViewHolder item : viewHolders) {
                    item.binding.countText.setVisibility(View.GONE);
                    item.binding.titleText.setVisibility(View.GONE);
                }
            }
        }
    }

    public OnItemClickListener<WallPaperMaterial> onItemClickListener;


    /**
     * Needs layoutManager, which is set only when ads are on.
     */
    public final void updateVisibleRange() {
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        if (adController != null) {
            adController.firstVisiblePosition = firstVisiblePosition;
            adController.lastVisiblePosition = lastVisiblePosition;
        }
    }

    @Override
    public int getItemCount() {
        // With ads there is one extra cell per full group of adInterval * adGroupSize items: 18
        // items with 3 and 3 give 18 + 18/3/3 = 20, while 8 items give 8, since a partial group
        // adds no ad.
        return adController != null ? differ.getCurrentList().size() +
                differ.getCurrentList().size() / adInterval / adGroupSize : differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (adController == null) return 0;

        // With N = 9, ad cells sit at positions 9, 19, 29 and so on. Below 9 the Java remainder is
        // negative and never 0, and position 0 is excluded, so the first cell is always data.
        if (position > 0 && (position - adInterval * adGroupSize) % (adInterval * adGroupSize + 1) == 0) {
            return 1;
        }

        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Without ads no layout manager or scroll listener is set up.
        if (adController == null) return;

        layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Posted so the range is read later on the main thread, not during attach before children
        // are laid out.
        this.recyclerView.post(this::updateVisibleRange);
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                        if (adController != null) {
                            adController.firstVisiblePosition = firstVisiblePosition;
                            adController.lastVisiblePosition = lastVisiblePosition;
                        }
                        // Ads are made visible on idle only when autoPlay is true; otherwise
                        // idle hides them as well.
                        toggleAdRefresh(autoPlay);
                    } else {
                        // Any drag or fling cancels a pending reveal and hides ads.
                        toggleAdRefresh(false);
                    }

                }
            };
        }
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Holds the inflated ad wrapper; the pool's ad view is placed into ad_container at bind.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup container;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ad_container);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof WallPaperListAdapter.AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
            // Cleared first so a recycled holder never keeps the ad of its previous position.
            adViewHolder.container.removeAllViews();
            if (adController == null) {
                return;
            }
            // The pool is asked by adapter position, the same numbering as the visible range it
            // receives.
            View adView = adController.getView(adViewHolder.getBindingAdapterPosition());
            if (adView != null) {
                // A view can have only one parent and addView throws otherwise, so the ad is taken
                // out of the container it was last in; removeAllViews clears every child of that
                // container.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                adViewHolder.container.addView(adView);
            }
            return;
        }
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // Adapter position becomes a list index; with ads on, adapter 10 gives 10 - 11/10 = 9.
        WallPaperMaterial item = differ.getCurrentList().get(holder.toDataPosition(position));
        if (showDates) {
            holder.binding.countText.setText(timeText);
            holder.binding.titleText.setText(dateText);
            holder.binding.titleText.setVisibility(View.VISIBLE);
            holder.binding.countText.setVisibility(View.VISIBLE);
        } else {
            holder.binding.titleText.setVisibility(View.GONE);
            holder.binding.countText.setVisibility(View.GONE);
        }
        // Type 5 shows the large image. The add cell needs the flag, materialType 1, position 0
        // and the name check. Every other item shows the small image.
        if (item.getType() == 5) {
            Glide.with(holder.binding.coverImage).load(item.getBigImg())
                    .placeholder(R.drawable.place_bg)
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadiusPx))
                    .into(holder.binding.coverImage);
        } else if (addWallpaperEnabled && item.getMaterialType()==1 && isAddWallpaperItem(position, item)) {
            // A missing or undecodable file decodes to null and shows the add image instead.
            Bitmap source = customWallpaper.getImagePath() != null ? BitmapFactory.decodeFile(customWallpaper.getImagePath()) : null;
            // The bitmap is scaled per axis, so its aspect ratio changes unless the source is
            // 9:16. A 1080x1920 source scales by one third on both axes, but a 1000x1000 one
            // scales by 0.36 and 0.64.
            if (source != null) {
                RequestManager glide = Glide.with(holder.binding.coverImage);
                // Scale the custom image to 360x640 before handing it to the loader.
                int targetWidth = 360;
                int targetHeight = 640;
                int width = source.getWidth();
                int height = source.getHeight();

                Matrix matrix = new Matrix();
                matrix.postScale(
                        targetWidth / (float) width,
                        targetHeight / (float) height
                );
                // Passing true filters the scaled pixels instead of picking the nearest ones.
                Bitmap resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
                // Both caches are skipped so each bind shows the bitmap just decoded, not an
                // earlier custom image.
                glide.asBitmap().load(resizedBitmap).
                        apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).
                        diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).
                        transform(new CenterCrop(),
                                new RoundedCorners(1))
                        .placeholder(R.drawable.place_bg)
                        .into(holder.binding.coverImage);
            } else {
                // No usable custom image, so the add placeholder loads; its resource signature
                // keys Glide's cache entry on the context's app resources as well as the resource
                // id.
                RequestManager glide = Glide.with(holder.binding.coverImage);
                RequestBuilder<?> builder = glide.asBitmap();
                builder
                        .load(R.drawable.bg_add_item)
                        .apply(new RequestOptions()
                                .signature(AndroidResourceSignature.obtain(holder.binding.coverImage
                                        .getContext()
                                )))
                        .placeholder(R.drawable.place_bg)
                        .into(holder.binding.coverImage);

            }
        } else {
            Glide.with(holder.binding.coverImage).load(item.getSmallImg())
                    .placeholder(R.drawable.place_bg)
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadiusPx))
                    .into(holder.binding.coverImage);
        }
        // The item is captured at bind, but the position is recomputed at click time; a holder
        // being removed reports -1, which maps to -1 and fails the bounds check.
        holder.binding.favoriteIcon.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                int clickedPosition = holder.toDataPosition(holder.getBindingAdapterPosition());
                if (clickedPosition >= 0 && clickedPosition < differ.getCurrentList().size()) {
                    onItemClickListener.onItemClick(clickedPosition, item);
                }
            }
        });
        // Types 2 and 3 get their own icons, the add cell an edit icon only when a custom image
        // exists, and everything else the set icon.
        if (item.getType() == 2) {
            holder.binding.favoriteIcon.setVisibility(View.VISIBLE);
            holder.binding.favoriteIcon.setImageResource(R.drawable.appointment_icon);
        } else if (item.getType() == 3) {
            holder.binding.favoriteIcon.setVisibility(View.VISIBLE);
            holder.binding.favoriteIcon.setImageResource(R.drawable.hot_icon);
        } else if (addWallpaperEnabled && isAddWallpaperItem(position, item)) {
            // Reads the same singleton as customWallpaper; INVISIBLE rather than GONE keeps the
            // icon's space in the layout.
            if (CustomWallpaperManager.Holder.INSTANCE.getImagePath() != null) {
                holder.binding.favoriteIcon.setVisibility(View.VISIBLE);
                holder.binding.favoriteIcon.setImageResource(R.drawable.edit);
            } else {
                holder.binding.favoriteIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.binding.favoriteIcon.setVisibility(View.VISIBLE);
            holder.binding.favoriteIcon.setImageResource(R.drawable.set_icon);
        }
        // The badge depends only on is_hot, independent of the icon choice above.
        if (item.getIs_hot() == 1) {
            holder.binding.badgeImage.setVisibility(View.VISIBLE);
        } else {
            holder.binding.badgeImage.setVisibility(View.GONE);
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final ItemWallpaperListBinding binding;

        public MyViewHolder(@NonNull ItemWallpaperListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Unlike the icon listener, the item is read from the current list at click time, so
            // it matches the position even after a list update.
            binding.getRoot().setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    int position = toDataPosition(getBindingAdapterPosition());
                    int size = differ.getCurrentList().size();
                    if (position >= 0 && position < size) {
                        onItemClickListener.onItemClick(position, differ.getCurrentList().get(position));
                    }
                }
            });
        }

        // Maps an adapter position to a position in the material list by skipping ad cells.
        public final int toDataPosition(int adapterPosition) {
            if (adController == null) return adapterPosition;
            // One ad per N + 1 adapter cells: with N = 9, position 18 gives 18 - 19/10 = 17 and
            // position 20 gives 20 - 21/10 = 18. For an ad position the result is the data item
            // before it, so call this only for wallpaper cells.
            return adapterPosition - (adapterPosition + 1) / (adGroupSize * adInterval + 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 1 arises only with ads, matching getItemViewType.
        if (adController != null && viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_native_ad_wrapper, parent, false);
            return new AdViewHolder(view);
        }
        ItemWallpaperListBinding binding = ItemWallpaperListBinding.inflate(LayoutInflater.from(context), parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(binding);
        // Registered for setShowDates; ad holders are not.
        viewHolders.add(myViewHolder);
        return myViewHolder;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The listener exists only when ads are on, and it is kept for the next attach.
        if (scrollListener != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = null;
    }

    /**
     * Position 0 is never an ad cell, so adapter position 0 is also data index 0.
     */
    public boolean isAddWallpaperItem(int position, WallPaperMaterial material) {
        return position == 0 && "Add_Wallpaper".equals(material.getName());
    }


    public void setOnItemClickListener(OnItemClickListener<WallPaperMaterial> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Field initializers run before the constructor body, so this is set before any bind.
     */
    public CustomWallpaperManager customWallpaper=CustomWallpaperManager.Holder.INSTANCE;
}
