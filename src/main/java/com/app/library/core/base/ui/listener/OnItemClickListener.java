package com.app.library.core.base.ui.listener;

/** Another name for {@link com.live.cute.girly.wallpaper.ui.listener.OnItemClickListener}. */
public interface OnItemClickListener<T> extends com.live.cute.girly.wallpaper.ui.listener.OnItemClickListener<T> {
}
