package app.wallpaper.dialog;

/** Another name for {@link com.live.cute.girly.wallpaper.ui.listener.DetailActionListener}. */
public interface DetailActionListener extends com.live.cute.girly.wallpaper.ui.listener.DetailActionListener {
}
