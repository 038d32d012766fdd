/*
 * Sends debug messages to Logcat through Log.d, unless the static enabled flag is turned off.
 */
package app.ads.manager;

import android.util.Log;

public class AdLog {
    public static char sequenceChar = 'a';
    public static int sequenceCount;
    public static boolean enabled = true;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
