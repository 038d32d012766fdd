/*
 * Wraps AdHelper with init and show, plus a Callback whose onRewardResult and onRewardFallback
 * receive AdHelper's onAdFinished and onRewardClick.
 */
package com.live.cute.girly.wallpaper.ads.manager;

import android.app.Activity;
import android.content.Context;

/**
 * The rewarded-ad helper under the names the detail screen uses.
 */
public class RewardAdManager extends AdHelper {
    private static RewardAdManager instance;

    /**
     * This singleton is separate from AdHelper.getInstance, so it holds and preloads its own ad.
     */
    public static synchronized RewardAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        return instance;
    }

    /**
     * Call early so an ad is loaded before the first show.
     */
    public void init() {
        preload();
    }

    public void show(Activity activity, Callback callback) {
        showRewardAd(activity, callback);
    }

    public abstract static class Callback extends AdHelper.Callback {
        public abstract void onRewardResult(boolean byAd);

        public abstract void onRewardFallback();

        @Override
        public void onAdFinished(boolean earned) {
            onRewardResult(earned);
        }

        @Override
        public void onRewardClick() {
            onRewardFallback();
        }
    }
}
