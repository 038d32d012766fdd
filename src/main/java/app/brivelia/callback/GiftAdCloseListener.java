package app.brivelia.callback;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.live.cute.girly.wallpaper.wallpaper.brivelia.ui.GiftHomeFragment;

/**
 * Closing the ad ends in onAdDismissed; both branches of the gift list's ad gate use it.
 */
public class GiftAdCloseListener extends FullScreenContentCallback {
    public final GiftHomeFragment fragment;

    public GiftAdCloseListener(GiftHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        GiftHomeFragment.onAdDismissed(fragment);
    }
}
