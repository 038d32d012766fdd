package lib.ads.mediation.core.listener;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A full-screen ad callback that goes on in onAdClosed once the ad is closed.
 */
public abstract class DetailCallback extends FullScreenContentCallback {
    public abstract void onAdClosed();

    @Override
    public void onAdDismissedFullScreenContent() {
        onAdClosed();
    }
}
