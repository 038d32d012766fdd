package app.ads.manager;

/**
 * Ad unit ids; the remote "adid_js" values replace them after a fetch.
 */
public class AdUnitIds {
    public static String primaryUnitId = "";
    public static String nativeLockScreenUnitId = "";
    public static String nativeUnitId = "";
    public static String truncatedUnitIds = "";
    public static String truncatedUnitId = "";
    public static String rewardUnitId = "";
}
