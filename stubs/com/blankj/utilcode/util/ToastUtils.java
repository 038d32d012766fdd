// Stand-in for blankj utilcode ToastUtils: short toasts on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;


public final class ToastUtils {
    public static void showShort(int resId) {
        showShort(UtilsBridge.getApp().getString(resId));
    }

    public static void showShort(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(UtilsBridge.getApp(), text, Toast.LENGTH_SHORT).show());
    }
}
