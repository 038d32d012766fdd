/*
 * Shows one full-size preview per wallpaper held in an AsyncListDiffer, and tracks which page is
 * current so only that holder's preview is treated as active. setCurrentPosition stops the old
 * holder's preview and looks the new page up in the attached RecyclerView. If that page is not
 * bound yet, onBindViewHolder adopts it when it arrives. The date and time strings and the
 * showInfo flag are read once in the constructor and applied by each holder.
 */
package com.live.cute.girly.wallpaper.ui.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.screen.display.util.DisplayUtils;
import app.state.AppState;

import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.ItemWallpaperDetailBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WallPaperDetailAdapter extends RecyclerView.Adapter {
    /**
     * Items compare by equals for both identity and content, so any edit replaces the item rather
     * than updating it in place.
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

    public View parentView;
    public String dateText;
    public String timeText;

    public int currentPosition;

    public RecyclerView recyclerView;

    /**
     * Passing this adapter lets the differ dispatch list updates straight to it. diffCallback is
     * initialized above this field, so it is set when this initializer runs.
     */
    public final AsyncListDiffer<WallPaperMaterial> differ = new AsyncListDiffer<>(this, diffCallback);

    /**
     * The holder for currentPosition when it was last found. It is null while the current page has
     * no bound holder.
     */
    public WallpaperDetailViewHolder currentHolder;
    public final ArrayList<WallpaperDetailViewHolder> holders;

    public boolean showInfo = true;
    public final float iconSize;

    public WallPaperDetailAdapter(Context context) {
        this.context = context;
        holders = new ArrayList<>();
        // Replaces the field's true default with the app's phone-preview state, read once per
        // adapter.
        showInfo = AppState.Holder.INSTANCE.isPhonePreview();
        iconSize = DisplayUtils.dp(35);
        long currentTime = System.currentTimeMillis();
        dateText = DateUtils.formatDateTime(this.context, currentTime, DateUtils.FORMAT_SHOW_DATE | DateUtils
                .FORMAT_SHOW_WEEKDAY);
        timeText = DateUtils.formatDateTime(this.context, currentTime, DateUtils.FORMAT_SHOW_TIME | DateUtils
                .FORMAT_24HOUR);
    }

    /**
     * Returns null for any index outside the current list, such as -1 or the list size, instead of
     * throwing.
     */
    public WallPaperMaterial getMaterial(int pos) {
        List<WallPaperMaterial> datalist = differ.getCurrentList();
        if (pos >= 0 && pos < datalist.size()) {
            return datalist.get(pos);
        }
        return null;
    }

    @NonNull
    public WallpaperDetailViewHolder createHolder(@NonNull ViewGroup parent) {
        WallpaperDetailViewHolder viewHolder = new WallpaperDetailViewHolder(ItemWallpaperDetailBinding
                .inflate(LayoutInflater.from(context), parent, false));
        holders.add(viewHolder);
        return viewHolder;
    }

    /**
     * Switches the current page, stopping the preview of the previous one.
     *
     * @param position the new current position
     */
    public void setCurrentPosition(int position) {
        // Repeated calls with the same position are ignored, so the current preview is not
        // stopped.
        if (currentPosition != position) {
            currentPosition = position;
            if (currentHolder != null) {
                currentHolder.binding.previewView.stop();
                currentHolder = null;
            }
            updateCurrentHolder();
        }
    }

    public void updateCurrentHolder() {
        if (recyclerView != null) {
            // findViewHolderForAdapterPosition only finds holders that are currently laid out, so
            // this can leave currentHolder null until the page is bound.
            currentHolder = (WallpaperDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
            if (currentHolder != null) {
                currentHolder.binding.previewView.setPlaying(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof View) {
            parentView = (View) parent;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        WallpaperDetailViewHolder previewHolder = (WallpaperDetailViewHolder) holder;
        WallPaperMaterial wallpaper = differ.getCurrentList().get(position);
        previewHolder.bind(wallpaper);
        // Adopts the holder only when none is tracked, which covers a current page that is bound
        // after setCurrentPosition has run.
        if (position == currentPosition && currentHolder == null) {
            currentHolder = previewHolder;
            currentHolder.binding.previewView.setPlaying(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // With the reference cleared, updateCurrentHolder does nothing until the next attach.
        this.recyclerView = null;
    }

    public class WallpaperDetailViewHolder extends RecyclerView.ViewHolder {

        public final ItemWallpaperDetailBinding binding;

        public WallpaperDetailViewHolder(@NonNull ItemWallpaperDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // These strings are copied from the adapter when the holder is made and are not
            // refreshed by bind.
            binding.infoText.setText(timeText);
            binding.titleText.setText(dateText);
        }

        public void bind(WallPaperMaterial material) {
            // Visibility is reapplied on every bind, before the null check, so even a null
            // material gets the current showInfo state.
            if (showInfo) {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.infoText.setVisibility(View.VISIBLE);
            } else {
                binding.titleText.setVisibility(View.GONE);
                binding.infoText.setVisibility(View.GONE);
            }
            if (material == null) {
                return;
            }
            binding.previewView.setMaterial(material);
        }

    }
}
