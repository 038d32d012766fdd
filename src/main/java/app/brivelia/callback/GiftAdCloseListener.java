package app.brivelia.callback;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.live.cute.girly.wallpaper.wallpaper.brivelia.ui.GiftHomeFragment;

/**
 * Closing the ad and failing it (GiftAdFailListener) both end in onAdDismissed.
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
