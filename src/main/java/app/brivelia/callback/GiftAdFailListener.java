package app.brivelia.callback;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.live.cute.girly.wallpaper.wallpaper.brivelia.ui.GiftHomeFragment;

/**
 * A failed ad is handled exactly like a closed one, through onAdDismissed.
 */
public class GiftAdFailListener extends FullScreenContentCallback {
    public final GiftHomeFragment fragment;

    public GiftAdFailListener(GiftHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        GiftHomeFragment.onAdDismissed(fragment);
    }
}
