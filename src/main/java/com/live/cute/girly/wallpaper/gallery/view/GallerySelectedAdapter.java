/*
 * Binds a list of selected media URIs to RecyclerView rows, and each row shows a Glide-loaded
 * thumbnail and a remove button. The adapter keeps a reference to the caller's list, so counts and
 * binding follow whatever that list holds, and the caller must notify the adapter after changing
 * it. Remove taps go to the listener set through setItemClickListener, which receives only the row
 * position.
 */
package com.live.cute.girly.wallpaper.gallery.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.gallery.Utils.MvIgnoreRecycleImageView;

import java.util.List;

public class GallerySelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<Uri> uris;
    public AdapterView.OnItemClickListener itemClickListener;

    public GallerySelectedAdapter(Context context, List<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        final SelectedListHolder holder = (SelectedListHolder) viewHolder;
        // Null entries still count toward getItemCount but are left unbound.
        if (uris.get(position) == null) return;

        holder.removeButton.setOnClickListener((view) -> {
            // Disabled at once so repeated taps cannot report the same removal twice. Rebinding
            // enables the button again, because setOnClickListener makes a view clickable.
            holder.removeButton.setClickable(false);
            // The listener gets null parent and view; only the position, read at tap time since
            // removals move the items, is meaningful to it.
            int current = holder.getBindingAdapterPosition();
            if (itemClickListener != null && current != RecyclerView.NO_POSITION)
                itemClickListener.onItemClick(null, null, current, 0);
        });

        // Loads the URI into the thumbnail, resized to the view's width and height at bind time.
        Glide.with(context).load(uris.get(position))
                .override(holder.thumbnail.getWidth(), holder.thumbnail.getHeight())
                .into(holder.thumbnail);
    }

    @NonNull
    public SelectedListHolder createHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.gallery_selected_adapter_layout, parent, false);
        return new SelectedListHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up the thumbnail and remove button once, so binding does not search the row layout
     * again.
     */
    public static class SelectedListHolder extends RecyclerView.ViewHolder {
        public final MvIgnoreRecycleImageView thumbnail;
        public final ImageView removeButton;

        public SelectedListHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            removeButton = itemView.findViewById(R.id.remove_button);
        }
    }
}
