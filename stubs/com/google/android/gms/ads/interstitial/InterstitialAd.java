// Stand-in for the ads SDK's interstitial ad, loaded through MobileAds.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public final class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(String unitId, AdLoadCallback<InterstitialAd> callback) {
        MobileAds.load(unitId, new InterstitialAd(), callback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored; MobileAds presents straight away.
     */
    public void show(Activity activity) {
        MobileAds.present(callback, null);
    }
}
