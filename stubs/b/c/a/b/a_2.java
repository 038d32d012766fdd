// Stand-in for blankj utilcode's internal UtilsBridge: the app, byte helpers and the disk-cache put.
package b.c.a.b;

import android.app.ActivityThread;
import android.app.Application;

import java.util.Arrays;

public final class a_2 {
    /** getApp() */
    public static Application L() {
        return ActivityThread.currentApplication();
    }

    /** hasTimeInfo: the "_$" + 10 digits + "$_" due-time header. */
    public static boolean S(byte[] data) {
        return data != null && data.length >= 14 && data[0] == '_' && data[1] == '$' && data[12] == '$' && data[13] == '_';
    }

    /** copyOfRange */
    public static byte[] E(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    /** CacheDiskUtils.getInstance().put(key, value): a string entry, no due time. */
    public static void b0(String key, String value) {
        d_2.b_2 manager = d_2.b().a();
        if (manager != null) manager.d("st_" + key, value.getBytes());
    }
}
