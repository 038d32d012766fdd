// Stand-in for the ads SDK's app-open ad: loaded through MobileAds (no fill unless a test asks).
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class AppOpenAd {
    public final Presenter presenter = new Presenter();
    public final Callbacks callbacks = new Callbacks();

    public static void load(String unitId, AdLoadCallback<AppOpenAd> callback) {
        MobileAds.load(unitId, new AppOpenAd(), callback);
    }

    public static final class Callbacks {
        public FullScreenContentCallback fullScreenContentCallback;
    }

    public static final class Presenter {
        /**
         * The activity argument is ignored, and the ad is presented through MobileAds at once.
         */
        public void show(ObjectWrapper<?> activity, Callbacks callbacks) {
            MobileAds.present(callbacks.fullScreenContentCallback, null);
        }
    }
}
