package com.live.cute.girly.wallpaper.custom;

import lib.wallpaper.app.main.module.settings.AppSettings;

/** The user's own (cropped) wallpaper image. */
public class CustomWallpaperManager {
    /** The custom image file path, or null when the user has none. */
    public String getImagePath() {
        Object path = AppSettings.Holder.instance.getCurrentWallpaper();
        return path == null ? null : path.toString();
    }

    public static class Holder {
        public static final CustomWallpaperManager INSTANCE = new CustomWallpaperManager();
    }
}
