// Stand-in for the ads SDK's logging util.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class AdsLogger {
    private static final String TAG = "Ads";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
