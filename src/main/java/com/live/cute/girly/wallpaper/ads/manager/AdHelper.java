/*
 * Holds at most one rewarded ad. preload fetches an ad unless one is held or already loading, and
 * showRewardAd either plays the held ad or falls back. A shown ad is cleared before it plays, so
 * it is used once, and each dismissal starts the next preload.
 */
package com.live.cute.girly.wallpaper.ads.manager;

import android.app.Activity;
import android.content.Context;

import app.ads.manager.AdLog;
import app.ads.manager.AdManager;
import app.ads.manager.AdUnitIds;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Rewarded ads: keeps one loaded ad; without one, the callback's onRewardClick goes on instead.
 */
public class AdHelper {
    private static AdHelper instance;
    private RewardedAd ad;
    private boolean loading;

    public static synchronized AdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    public void preload() {
        // The loading flag stops overlapping calls from starting a second load.
        if (ad != null || loading) {
            return;
        }
        loading = true;
        RewardedAd.load(AdUnitIds.rewardUnitId, new AdLoadCallback<RewardedAd>() {
            @Override
            public void onAdLoaded(RewardedAd loaded) {
                loading = false;
                ad = loaded;
            }

            @Override
            public void onAdFailedToLoad(String error) {
                // Clearing loading on failure lets the next preload retry.
                loading = false;
                AdLog.debug("AdHelper", "Reward load failed: " + error);
            }
        });
    }

    /**
     * Shows the loaded ad; when it closes, onAdFinished tells whether the reward was earned.
     * Without a loaded ad, onRewardClick runs at once.
     */
    public void showRewardAd(Activity activity, Callback callback) {
        RewardedAd loaded = ad;
        // If any of the three checks fails, a load starts for next time and the caller goes
        // straight to onRewardClick.
        if (loaded == null || activity == null || !AdManager.getInstance().enabled) {
            preload();
            callback.onRewardClick();
            return;
        }
        ad = null;
        // A one-element array lets the reward lambda set a flag that is read at dismissal. It
        // stays false if the ad closes before the reward.
        boolean[] earned = new boolean[1];
        loaded.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onAdFinished(earned[0]);
                preload();
            }
        });
        loaded.show(activity, () -> earned[0] = true);
    }

    public abstract static class Callback {
        public abstract void onAdFinished(boolean earned);

        public abstract void onRewardClick();
    }
}
