// Stand-in for blankj utilcode LogUtils.
package b.c.a.b;

import android.util.Log;

public final class k {
    /** d(tag, msg) */
    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
