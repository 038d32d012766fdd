// Stand-in for the ads SDK's rewarded ad, loaded through MobileAds.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public final class RewardedAd {
    private FullScreenContentCallback callback;

    public static void load(String unitId, AdLoadCallback<RewardedAd> callback) {
        MobileAds.load(unitId, new RewardedAd(), callback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored; MobileAds shows, rewards and dismisses at once.
     */
    public void show(Activity activity, Runnable onUserEarnedReward) {
        MobileAds.present(callback, onUserEarnedReward);
    }
}
