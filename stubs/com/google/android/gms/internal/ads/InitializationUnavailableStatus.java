// Stand-in for the ads SDK's "initialization unavailable" status.
package com.google.android.gms.internal.ads;

public final class InitializationUnavailableStatus {
    public InitializationUnavailableStatus(MobileAdsSettingManager settings) {
    }
}
