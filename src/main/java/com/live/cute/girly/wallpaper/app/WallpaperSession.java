package com.live.cute.girly.wallpaper.app;

import app.state.AppState;

/** Name used by the detail screen and the gallery for the one {@link AppState}. */
public class WallpaperSession extends AppState {
    public static class Holder {
        public static final WallpaperSession INSTANCE = (WallpaperSession) AppState.Holder.INSTANCE;
    }
}
