package app.ads.manager;

/**
 * Ad unit ids; the remote "adid_js" values replace them after a fetch.
 */
public class AdUnitIds {
    public static String appOpenUnitId = "";
    public static String nativeLockScreenUnitId = "";
    public static String nativeUnitId = "";
    public static String interstitialUnitIds = "";
    public static String interstitialUnitId = "";
    public static String rewardUnitId = "";
}
