// Stand-in for blankj utilcode LogUtils.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    public static void dTag(String tag, String msg) {
        Log.d(tag, msg);
    }
}
