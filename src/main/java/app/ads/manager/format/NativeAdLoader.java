package app.ads.manager.format;

import app.ads.manager.AdUnitIds;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoader {
    /**
     * Joined in front of AdUnitIds.nativeUnitId; set when the remote id (given without it) arrives.
     */
    public static String unitIdPrefix = "";

    public static void load(AdLoadCallback<NativeAd> callback) {
        NativeAd.load(unitIdPrefix + AdUnitIds.nativeUnitId, callback);
    }
}
