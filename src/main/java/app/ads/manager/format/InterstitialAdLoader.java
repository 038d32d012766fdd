/*
 * Holds at most one loaded interstitial for a single unit, and starts the first load in the
 * constructor. load does nothing while an ad is held or a request is running. show hands the held
 * ad to the activity once and empties the slot, so the next load call can fetch a replacement.
 */
package app.ads.manager.format;

import android.app.Activity;

import app.ads.manager.AdLog;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Keeps at most one loaded interstitial of its unit; loading starts at once.
 */
public class InterstitialAdLoader {
    public final String unitId;
    private InterstitialAd ad;
    private boolean loading;

    public InterstitialAdLoader(String unitId) {
        this.unitId = unitId;
        load();
    }

    void load() {
        if (ad != null || loading) {
            return;
        }
        loading = true;
        InterstitialAd.load(unitId, new AdLoadCallback<InterstitialAd>() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                loading = false;
                ad = loaded;
            }

            @Override
            public void onAdFailedToLoad(String error) {
                // A failure only clears the flag and logs the error; nothing retries until load is
                // called again.
                loading = false;
                AdLog.debug("InterstitialAdLoader", unitId + ": " + error);
            }
        });
    }

    /**
     * Shows the loaded ad, if any; callback.onAdDismissedFullScreenContent() runs when it is closed.
     */
    boolean show(Activity activity, FullScreenContentCallback callback) {
        InterstitialAd loaded = ad;
        if (loaded == null) {
            return false;
        }
        // Emptying the slot before showing means each ad is shown once, and load may refill the
        // slot while this one is on screen.
        ad = null;
        loaded.setFullScreenContentCallback(callback);
        loaded.show(activity);
        return true;
    }
}
