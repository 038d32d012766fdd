package lib.common.util.storage;

/** Writes to the default ("") PrefsManager file. */
public final class PrefsUtil {
    public static void saveInt(String key, int value) {
        PrefsManager.getInstance("", 0).preferences.edit().putInt(key, value).apply();
    }
}
