// Stand-in for blankj utilcode ToastUtils: short toasts on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import b.c.a.b.a_2;

public final class ToastUtils {
    /** showShort(int resId) */
    public static void c(int resId) {
        d(a_2.L().getString(resId));
    }

    /** showShort(CharSequence) */
    public static void d(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(a_2.L(), text, Toast.LENGTH_SHORT).show());
    }
}
