package app.config;

import com.live.cute.girly.wallpaper.app.WallGlitterApplication;

/**
 * Shared request flags and file locations. requestMade is set once a cached request went out;
 * refreshRequired once a list came back empty after that, so the next cached request refetches.
 */
public class RequestGate {
    public static boolean requestMade, refreshRequired;

    private static final String FILES = WallGlitterApplication.instance.getFilesDir().getPath() + "/";
    public static String downloadDir = FILES + "download/";
    public static String outputDir = FILES + "crop/crop_image";
    public static String wallpaperPath = FILES + "color/wallpaper/";
    public static String setWallpaperPath = FILES + "color/set_wallpaper/";
    public static String sharePath = FILES + "color/share/";
}
