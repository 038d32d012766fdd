/*
 * Writes one string into a private SharedPreferences file; apply() saves it asynchronously.
 */
package app.rate;

import android.content.Context;

public class RateTracker {

    public static void saveValue(Context context, String prefsFile, String key, String value) {
        context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
