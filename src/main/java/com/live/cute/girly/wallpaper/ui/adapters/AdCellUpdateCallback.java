package com.live.cute.girly.wallpaper.ui.adapters;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

/**
 * Passes a differ's list updates on to the adapter by position. While ad cells are shown, a list
 * position is not an adapter position, so every update rebinds the grid instead.
 */
final class AdCellUpdateCallback implements ListUpdateCallback {
    private final RecyclerView.Adapter<?> adapter;
    private final BooleanSupplier adCells;

    AdCellUpdateCallback(RecyclerView.Adapter<?> adapter, BooleanSupplier adCells) {
        this.adapter = adapter;
        this.adCells = adCells;
    }

    @Override
    public void onInserted(int position, int count) {
        if (adCells.getAsBoolean()) adapter.notifyDataSetChanged(); else adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        if (adCells.getAsBoolean()) adapter.notifyDataSetChanged(); else adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        if (adCells.getAsBoolean()) adapter.notifyDataSetChanged(); else adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        if (adCells.getAsBoolean()) adapter.notifyDataSetChanged(); else adapter.notifyItemRangeChanged(position, count, payload);
    }
}
