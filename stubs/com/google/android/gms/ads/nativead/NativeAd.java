// Stand-in for the ads SDK's native ad, loaded through MobileAds.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.MobileAds;

public final class NativeAd {
    public static void load(String unitId, AdLoadCallback<NativeAd> callback) {
        MobileAds.load(unitId, new NativeAd(), callback);
    }

    public String getHeadline() {
        return "Test ad";
    }
}
