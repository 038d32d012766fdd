/*
 * Shows wallpaper materials in a grid RecyclerView and, when an AdViewPool is set, places ad slots
 * among them. getItemCount, getItemViewType and MyViewHolder.toDataPosition share one formula
 * built on columnCount, adInterval and offset, so the three must change together or positions will
 * map to the wrong items. The AsyncListDiffer holds the data list. The scroll listener registered
 * on attach writes the visible range into the pool and shows or hides ads through setAutoPlay.
 * Every created item holder is kept in holders so setShowTime can update them in place.
 */
package com.live.cute.girly.wallpaper.ui.adapters;

import android.content.Context;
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

import app.ads.manager.AdViewPool;
import com.screen.display.util.DisplayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.live.cute.girly.wallpaper.ui.listener.OnItemClickListener;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.ItemFavoriteWallpaperListBinding;

import java.util.ArrayList;
import java.util.Objects;

public class GiftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both callbacks compare with equals, so an item counts as the same only when its whole
     * content is equal. DiffUtil therefore reports any edited item as a removal plus an insertion
     * rather than as a change.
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

    public final Context context;

    /**
     * diffCallback is declared above this field, so it is already set when this initializer runs.
     * The differ reports updates through an AdCellUpdateCallback, which is given this adapter and
     * a check of whether adPool is set.
     */
    public final AsyncListDiffer<WallPaperMaterial> differ = new AsyncListDiffer<>(
            new AdCellUpdateCallback(this, () -> this.adPool != null), new AsyncDifferConfig.Builder<>(diffCallback).build());

    /**
     * Null means no ads: the ad paths check it, and positions then map one to one onto the data
     * list.
     */
    public AdViewPool adPool;

    public RecyclerView recyclerView;

    public RecyclerView.OnScrollListener scrollListener;

    /**
     * Set only in onAttachedToRecyclerView, and only when adPool is non-null at that moment. The
     * cast there requires the RecyclerView to use a GridLayoutManager.
     */
    public GridLayoutManager layoutManager;
    public int firstVisiblePos, lastVisiblePos;
    /**
     * adInterval counts rows between ads, columnCount counts cells per row, and offset moves the
     * first ad earlier by that many rows.
     */
    public int adInterval = 3;

    public int columnCount = 3;
    public int offset = 1;

    public int cornerRadiusPx;

    /**
     * Every MyViewHolder ever created is added here and never removed, whether attached or not, so
     * setShowTime also reaches recycled and pooled holders.
     */
    public final ArrayList<MyViewHolder> holders;

    /**
     * Bound to the main looper so the delayed ad show runs on the UI thread.
     */
    public Handler handler;

    public boolean showTime;

    public String timeText;
    public String dateText;
    /**
     * Non-null while a delayed show is pending and also after it has run. Only setAutoPlay(false)
     * clears it.
     */
    public Runnable delayedCallback;

    public boolean autoPlay;

    public GiftListAdapter(Context context, int columnCount, boolean showAd) {
        this.context = context;
        this.columnCount = columnCount;
        cornerRadiusPx = DisplayUtils.dp(8);
        holders = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        showTime = false;
        long currentTime = System.currentTimeMillis();
        // Formatted once from the current clock as a weekday with date, plus a 24-hour time.
        // setShowTime refreshes both strings.
        dateText = DateUtils.formatDateTime(this.context, currentTime, DateUtils.FORMAT_SHOW_DATE | DateUtils
                .FORMAT_SHOW_WEEKDAY);
        timeText = DateUtils.formatDateTime(this.context, currentTime, DateUtils.FORMAT_SHOW_TIME | DateUtils
                .FORMAT_24HOUR);
    }

    /**
     * Does nothing without an ad pool. Passing true posts one show of the pool 500 ms later,
     * unless a callback is already pending or has already run. Passing false cancels a pending
     * show, clears the callback so the next true posts again, and hides the pool at once. The
     * parameter does not change the autoPlay field.
     */
    public void setAutoPlay(boolean autoPlay) {
        if (adPool == null) {
            return;
        }
        if (autoPlay) {
            if (delayedCallback == null) {
                delayedCallback = () -> adPool.setVisible(true);
                handler.postDelayed(delayedCallback, 500);
            }
        } else {
            if (delayedCallback != null) {
                handler.removeCallbacks(delayedCallback);
                delayedCallback = null;
            }
            adPool.setVisible(false);
        }
    }

    /**
     * Refreshes the date and time strings on every call, but rewrites holders only when the flag
     * flips. A call with the current value leaves already bound holders showing the older strings
     * until they are rebound.
     */
    public void setShowTime(boolean showTime) {
        long currentTime = System.currentTimeMillis();
        dateText = DateUtils.formatDateTime(this.context, currentTime, DateUtils.FORMAT_SHOW_DATE | DateUtils
                .FORMAT_SHOW_WEEKDAY);
        timeText = DateUtils.formatDateTime(this.context, currentTime, DateUtils.FORMAT_SHOW_TIME | DateUtils
                .FORMAT_24HOUR);
        if (this.showTime != showTime) {
            this.showTime = showTime;
            if (showTime) {
                for (MyViewHolder holder : holders) {
                    holder.binding.priceoldTextView.setText(timeText);
                    holder.binding.bizNameTextView.setText(dateText);
                    holder.binding.priceoldTextView.setVisibility(View.VISIBLE);
                    holder.binding.bizNameTextView.setVisibility(View.VISIBLE);
                }
            } else {
                for (MyViewHolder holder : holders) {
                    holder.binding.priceoldTextView.setVisibility(View.GONE);
                    holder.binding.bizNameTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Needs layoutManager to be set first. When nothing is laid out, the find calls return
     * RecyclerView.NO_POSITION (-1), and that value is passed to the pool unchanged.
     */
    public final void updateVisibleRange() {
        firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        if (adPool != null) {
            this.adPool.firstVisiblePosition = firstVisiblePos;
            this.adPool.lastVisiblePosition = lastVisiblePos;
        }
    }

    @Override
    public int getItemCount() {
        if (adPool != null) {
            int itemCount = differ.getCurrentList().size();
            // With columnCount 3 and the default offset and adInterval, 30 items give (30 + 3) / 3
            // / 3 = 3 ads for 33 positions. 6 items give 9 / 3 / 3 = 1 ad, at position 6, the last
            // one. Integer division drops a partial block, so 5 items give 8 / 3 / 3 = 0 ads.
            int extraCount = (itemCount + offset * columnCount) / adInterval / columnCount;
            return itemCount + extraCount;
        }
        return differ.getCurrentList().size();
    }

    // View type 1 marks an ad slot inserted between the wallpaper rows
    @Override
    public int getItemViewType(int position) {
        if (adPool == null) {
            return 0;
        }
        // The first ad follows the first adInterval - offset rows, then one every adInterval rows,
        // as getItemCount and toDataPosition count them. With the defaults, the period is
        // 3 * 3 + 1 = 10, so positions 6, 16, 26 and so on are ad slots. Position 0 is never one.
        if (position > 0 && (position + 1 + offset * columnCount) % (columnCount * adInterval + 1) == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (adPool != null) {
            // Posting updateVisibleRange defers reading the range to a later main-thread message,
            // after the list has had a chance to lay out.
            layoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
            this.recyclerView.post(this::updateVisibleRange);
            // The listener is created once and reused, so attaching again after a detach adds the
            // same instance back.
            if (scrollListener == null) {
                scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        // When scrolling stops, the pool gets the new visible range and ads follow
                        // the autoPlay field. Any drag or fling hides them and cancels a pending
                        // show.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                            lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                            if (adPool != null) {
                                adPool.firstVisiblePosition = firstVisiblePos;
                                adPool.lastVisiblePosition = lastVisiblePos;
                            }
                            setAutoPlay(autoPlay);
                        } else {
                            setAutoPlay(false);
                        }
                    }
                };
            }
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContainerViewHolder) {
            ContainerViewHolder adHolder = (ContainerViewHolder) holder;
            // Clears the previous ad so a recycled slot never keeps a stale view when the pool
            // returns null.
            adHolder.container.removeAllViews();
            if (adPool != null) {
                // This is an adapter position that counts ad slots, not a data index.
                int pos = adHolder.getBindingAdapterPosition();
                View adView = adPool.getView(pos);
                if (adView != null) {
                    // A View can have only one parent, and addView throws IllegalStateException
                    // otherwise. So an ad view still held by another slot is detached from that
                    // slot first.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeAllViews();
                    }
                    adHolder.container.addView(adView);
                }
            }
        } else {
            MyViewHolder myHolder = (MyViewHolder) holder;
            // For example, with columnCount 3 and the defaults, position 17 becomes 17 - (17 + 1 +
            // 3) / 10 = 15, because the ads at 6 and 16 come before it.
            position = myHolder.toDataPosition(position);
            WallPaperMaterial material = differ.getCurrentList().get(position);
            // Visibility is set in both branches because a recycled holder still carries the state
            // of its previous item.
            if (showTime) {
                myHolder.binding.priceoldTextView.setText(timeText);
                myHolder.binding.bizNameTextView.setText(dateText);
                myHolder.binding.bizNameTextView.setVisibility(View.VISIBLE);
                myHolder.binding.priceoldTextView.setVisibility(View.VISIBLE);
            } else {
                myHolder.binding.bizNameTextView.setVisibility(View.GONE);
                myHolder.binding.priceoldTextView.setVisibility(View.GONE);
            }
            // Tying Glide to the view cancels an earlier request on this recycled holder, so a
            // late load cannot land on another item. The corner radius is cornerRadiusPx (8 dp).
            Glide.with(myHolder.binding.coverImageView).load(material.getSmallImg()).placeholder(R.drawable.placeholder_gray)
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadiusPx))
                    .into(myHolder.binding.coverImageView);
            myHolder.binding.priceTextView.setText("Violet  Crystals");
            // The badge is reset for other types, because a recycled holder would otherwise keep
            // the previous item's badge.
            if (material.getType() == 2) {
                myHolder.binding.ivCheck.setImageResource(R.drawable.ic_hot_bg);
            } else if (material.getType()==3) {
                myHolder.binding.ivCheck.setImageResource(R.drawable.ic_free_bg);
            } else if (material.getType()==3) {
                myHolder.binding.ivCheck.setImageResource(R.drawable.ic_discount_bg);
            } else {
                myHolder.binding.ivCheck.setImageDrawable(null);
            }
            myHolder.binding.priceTextView.setText(material.getName());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 1 with a pool present gets the ad container. Every other view type
        // becomes a wallpaper cell.
        if (adPool != null && viewType == 1) {
            return new ContainerViewHolder(LayoutInflater.from(context).inflate(R.layout.ads_container, parent, false));
        }
        ItemFavoriteWallpaperListBinding binding = ItemFavoriteWallpaperListBinding.inflate(LayoutInflater.from(context), parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(binding);
        holders.add(myViewHolder);
        return myViewHolder;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the listener from the stored RecyclerView before dropping the reference. The
        // listener itself is kept for a later attach.
        if (scrollListener != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = null;
    }

    public OnItemClickListener<WallPaperMaterial> itemClickListener;

    public void setOnItemClickListener(OnItemClickListener<WallPaperMaterial> clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Holds the container_layout group into which onBindViewHolder places the pool's ad view.
     */
    public class ContainerViewHolder extends RecyclerView.ViewHolder {

        public final ViewGroup container;

        public ContainerViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container_layout);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final ItemFavoriteWallpaperListBinding binding;

        public MyViewHolder(@NonNull ItemFavoriteWallpaperListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The position is read at click time, not captured at bind, so it follows later
            // inserts and removals. With columnCount 3, NO_POSITION (-1) maps to -1 - (-1 + 1 + 3)
            // / 10 = -1, which the range check rejects, along with any index past the current
            // list.
            binding.rootView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    int pos = toDataPosition(getBindingAdapterPosition());
                    int size = differ.getCurrentList().size();
                    if (pos >= 0 && pos < size) {
                        itemClickListener.onItemClick(pos, differ.getCurrentList().get(pos));
                    }
                }
            });
        }

        // Maps a list position to a data index by skipping the ad slots before it
        public final int toDataPosition(int adapterPosition) {
            if (adPool == null) {
                return adapterPosition;
            }
            // Each full period of columnCount * adInterval + 1 positions holds one ad. The + 1 +
            // offset * columnCount term makes the first period end early, matching
            // getItemViewType.
            return adapterPosition - (adapterPosition + 1 + offset * columnCount) /
                    (columnCount * adInterval + 1);
        }
    }
}
