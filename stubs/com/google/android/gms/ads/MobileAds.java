// Stand-in for the ads SDK's fill: no ad is filled, so every load fails, unless a test calls
// setTestFill(true); a filled ad then shows, rewards and closes at once. Callbacks run on the
// main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;


public final class MobileAds {
    private static volatile boolean testFill;

    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static <T> void load(String unitId, T ad, AdLoadCallback<T> callback) {
        boolean fill = testFill && unitId != null && !unitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad("No fill.");
            }
        });
    }

    public static void present(FullScreenContentCallback callback, Runnable reward) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
