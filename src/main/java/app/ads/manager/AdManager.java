package app.ads.manager;

import android.app.Application;

/**
 * Process-wide ad switch: full-screen ads are shown only once enabled (the splash enables them).
 */
public class AdManager {
    private static final String TEST_PREFIX = "ca-app-pub-3940256099942544/";
    public Application application;
    public boolean enabled;

    public static AdManager getInstance() {
        return Holder.INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Switches every unit to the ad network's public test units.
     */
    public void applyTestUnitId(boolean useTestUnits) {
        if (useTestUnits) {
            AdUnitIds.appOpenUnitId = TEST_PREFIX + "9257395921";
            AdUnitIds.nativeLockScreenUnitId = TEST_PREFIX + "2247696110";
            AdUnitIds.nativeUnitId = TEST_PREFIX + "2247696110";
            AdUnitIds.interstitialUnitIds = TEST_PREFIX + "1033173712";
            AdUnitIds.interstitialUnitId = TEST_PREFIX + "1033173712";
            AdUnitIds.rewardUnitId = TEST_PREFIX + "5224354917";
        }
    }

    public static final class Holder {
        public static final AdManager INSTANCE = new AdManager();
    }
}
