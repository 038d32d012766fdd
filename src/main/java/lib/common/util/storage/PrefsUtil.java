package lib.common.util.storage;

import android.content.Context;

/** Writes to the default ("") PrefsManager file. */
public final class PrefsUtil {
    public static void saveInt(String key, int value) {
        PrefsManager.getInstance("", Context.MODE_PRIVATE).preferences.edit().putInt(key, value).apply();
    }
}
