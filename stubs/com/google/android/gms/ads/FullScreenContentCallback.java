// Stand-in for the ads SDK's FullScreenContentCallback: onAdShowedFullScreenContent() when shown, onAdDismissedFullScreenContent() when dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
