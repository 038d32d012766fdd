package app.state;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.settings.WallpaperSettings;

import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * The app's one state singleton: switches kept in prefs and published as LiveData, the applied
 * wallpaper settings, and the custom (cropped) wallpaper.
 */
public class AppState {
    public final MMKV prefs = MMKV.mmkvWithID("app_state");
    public final MutableLiveData<Boolean> liveLock = new MutableLiveData<>(prefs.getBoolean("live_lock", false));
    public final MutableLiveData<Boolean> phonePreview = new MutableLiveData<>(isPhonePreview());
    /** Written by the "lock" apply; the lock screen shows it. */
    public final MutableLiveData<WallpaperSettings> homeSettings = new MutableLiveData<>();
    /** Written by the "home" apply; the live wallpaper service shows it. */
    public final MutableLiveData<WallpaperSettings> lockSettings = new MutableLiveData<>();
    /** Either of the two above, when one is applied. */
    public final MediatorLiveData<WallpaperSettings> settingsChanged = new MediatorLiveData<>();
    public final MutableLiveData<List<WallPaperMaterial>> listChanged = new MutableLiveData<>();
    private final Config config = new Config();

    public AppState() {
        settingsChanged.addSource(homeSettings, settingsChanged::setValue);
        settingsChanged.addSource(lockSettings, settingsChanged::setValue);
    }

    public boolean isPhonePreview() {
        return prefs.getBoolean("phone_preview", true);
    }

    public WallpaperSettings currentWallpaper() {
        return WallpaperSettings.forHome();
    }

    public Config getConfig() {
        return config;
    }

    public void setDayWallpaperEnabled(boolean enabled) {
        prefs.putBoolean("day_wallpaper", enabled);
    }

    /** The custom wallpaper file, or null when none was cropped yet. */
    public String getPath() {
        return prefs.getString("wallpaper_crop_path", null);
    }

    public void setPath(String path) {
        prefs.putString("wallpaper_crop_path", path);
    }

    /** Marks the custom wallpaper as changed, so the lists rebind its tile. */
    public void setCropChanged(boolean changed) {
        prefs.putBoolean("wallpaper_crop_path__change_key", changed);
    }

    public static class Config {
        public String reportAdvAdsId;
    }

    public static class Holder {
        public static final AppState INSTANCE = new AppState();
    }
}
