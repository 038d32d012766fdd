/*
 * Per-name wallpaper settings, each backed by an MMKV store opened with that name, with one shared
 * instance per name. The constructor loads stored values, with defaults, into the inherited fields
 * and then calls loaded(). save writes the values back, and the lock, home and preview accessors
 * are fixed names passed to forName.
 */
package app.settings;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WallpaperSettings extends SettingsBase {
    /**
     * Keyed by store name; entries are never removed, so an instance lasts as long as the process.
     */
    public static final Map<String, WallpaperSettings> instances = new ConcurrentHashMap<>();
    public final MMKV store;

    public WallpaperSettings(String name) {
        store = MMKV.mmkvWithID(name);
        // If the store cannot be opened, the inherited fields keep their defaults and loaded() is
        // not called.
        if (store == null) return;
        wallpaperType = store.decodeInt("wallpaper_type", 1);
        wallpaperPath = store.decodeString("wallpaper_path", "");
        wallpaperImgPath = store.decodeString("wallpaper_img_path", "");
        scrolling = store.decodeBool("scrolling", true);
        store.decodeBool("slide_show", false);
        store.decodeBool("double_click", true);
        store.decodeBool("power_mode", true);
        range = store.decodeInt("range", 20);
        speed = store.decodeInt("speed", 20);
        store.decodeLong("time_interval", 900000L);
        store.decodeBool("voice", false);
        store.decodeInt("volume", 100);
        autoDetect = store.decodeBool("auto_detect", true);
        useTexture = store.decodeBool("use_texture", false);
        useInvert = store.decodeBool("use_invert", false);
        countProgress = store.getInt("count_progress", 50);
        sizeProgress = store.getInt("size_progress", 50);
        speedProgress = store.getInt("speed_progress", 50);
        loaded();
    }

    public void save() {
        // Types 2, 3 and 4 save only the type and the two paths, leaving the other stored keys as
        // they were; every other type also saves scrolling, the three flags and the three progress
        // values.
        if (wallpaperType == 3)  {
            store.putInt("wallpaper_type", wallpaperType)
            .putString("wallpaper_img_path", wallpaperImgPath).putString("wallpaper_path", wallpaperPath);
        }  else if (wallpaperType == 2) {
            store.putInt("wallpaper_type", wallpaperType)
            .putString("wallpaper_img_path", wallpaperImgPath).putString("wallpaper_path", wallpaperPath);
        }  else if (wallpaperType == 4) {
            store.putInt("wallpaper_type", wallpaperType)
            .putString("wallpaper_img_path", wallpaperImgPath).putString("wallpaper_path", wallpaperPath);
        } else {
            store.putBoolean("scrolling", scrolling).putBoolean("auto_detect", autoDetect).putBoolean("use_texture", useTexture)
            .putBoolean("use_invert", useInvert).putInt("wallpaper_type", wallpaperType).putInt("count_progress", countProgress)
            .putInt("size_progress", sizeProgress).putInt("speed_progress", speedProgress).putString("wallpaper_img_path", wallpaperImgPath).putString("wallpaper_path", wallpaperPath);
        }
        store.apply();
    }

    public static WallpaperSettings forLock() {
        return forName("wallpaper_lock");
    }

    public static WallpaperSettings forHome() {
        return forName("wallpaper_home");
    }

    public static WallpaperSettings forPreview() {
        return forName("wallpaper_preview");
    }

    public static WallpaperSettings forName(String name) {
        WallpaperSettings wallpaperSettings = instances.get(name);

        if (wallpaperSettings == null) {
            // The second lookup under the class lock stops two threads from each building and
            // storing an instance for the same name.
            synchronized (WallpaperSettings.class) {
                wallpaperSettings = instances.get(name);
                if (wallpaperSettings == null) {
                    wallpaperSettings = new WallpaperSettings(name);
                    instances.put(name, wallpaperSettings);
                }
            }
        }

        return wallpaperSettings;
    }

}
