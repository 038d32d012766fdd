package lib.wallpaper.app.main.module.settings;

import app.state.AppState;

import com.live.cute.girly.wallpaper.app.WallpaperSession;

/** Name used by the lists for the one {@link AppState}. */
public class AppSettings extends WallpaperSession {
    public static class Holder {
        public static final AppSettings instance = (AppSettings) AppState.Holder.INSTANCE;
    }
}
