// Stand-in for the ads SDK's settings manager (MobileAds initialization): nothing remote to
// set up, initialization only marks itself done.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class MobileAdsSettingManager {
    private static final MobileAdsSettingManager INSTANCE = new MobileAdsSettingManager();
    public final Object lock = new Object();
    public final RequestConfiguration requestConfiguration = new RequestConfiguration();
    public boolean isInitializing;
    public boolean isInitialized;
    public Manager manager;
    public InitializationUnavailableStatus initializationStatus;

    public static MobileAdsSettingManager getInstance() {
        return INSTANCE;
    }

    public void ensureManager(Context context) {
        if (manager == null) {
            manager = new Manager();
        }
    }

    public String getVersionString() {
        return "22.6.0";
    }

    public final class Manager {
        public void setAdapterInitializationListener(AdapterInitializationListener listener) {
        }

        public void initialize() {
            isInitialized = true;
            Log.i("Ads", "initialized");
        }

        public void setAppId(String appId, ObjectWrapper<?> context) {
        }

        /**
         * This empty body drops the parcel's child-directed and under-age tags, whereas the ads
         * SDK applies a request configuration to the ad requests that follow.
         */
        public void setRequestConfiguration(RequestConfigurationParcel configuration) {
        }
    }
}
