/*
 * Click callback that receives a position and the item at it.
 */
package com.live.cute.girly.wallpaper.ui.listener;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
