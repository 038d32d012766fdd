package android.app.wallpaper;

/**
 * Test stand-in: Robolectric's WallpaperManager shadow names this SDK 36 class in its method
 * signatures, and the SDK 35 android-all jar lacks it, so WallpaperManager cannot load without it.
 */
public final class WallpaperDescription {}
