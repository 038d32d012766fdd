package app.brivelia.callback;

import b.f.b.c.a.b_2;

import com.live.cute.girly.wallpaper.wallpaper.brivelia.ui.GiftHomeFragment;

/**
 * Closing the ad ends in onAdDismissed; both branches of the gift list's ad gate use it.
 */
public class GiftAdCloseListener extends b_2 {
    public final GiftHomeFragment fragment;

    public GiftAdCloseListener(GiftHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b() {
        GiftHomeFragment.onAdDismissed(fragment);
    }
}
