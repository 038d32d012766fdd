/*
 * Writes long values into the default SharedPreferences, which are opened on first use and kept in
 * the static field. apply saves asynchronously, so the call does not block.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** First-seen time per request cache key, in the default SharedPreferences. */
public class CachePrefs {
    public static SharedPreferences preferences;

    public static void putValue(Context context, String key, long value) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        preferences.edit().putLong(key, value).apply();
    }
}
