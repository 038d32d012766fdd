package com.live.cute.girly.wallpaper.custom;

import app.state.AppState;

/** The user's own (cropped) wallpaper image. */
public class CustomWallpaperManager {
    /** The custom image file path, or null when the user has none. */
    public String getImagePath() {
        Object path = AppState.Holder.INSTANCE.getPath();
        return path == null ? null : path.toString();
    }

    public static class Holder {
        public static final CustomWallpaperManager INSTANCE = new CustomWallpaperManager();
    }
}
