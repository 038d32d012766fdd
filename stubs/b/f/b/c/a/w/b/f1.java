// Stand-in for the ads SDK's logging util.
package b.f.b.c.a.w.b;

import android.util.Log;

public final class f1 {
    private static final String TAG = "Ads";

    public static void g(String msg) {
        Log.i(TAG, msg);
    }

    public static void h(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }

    public static void k(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void l(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }
}
