package app.brivelia.callback;

import b.f.b.c.a.b_2;

import com.live.cute.girly.wallpaper.wallpaper.brivelia.ui.GiftHomeFragment;

/**
 * A failed ad is handled exactly like a closed one, through onAdDismissed.
 */
public class GiftAdFailListener extends b_2 {
    public final GiftHomeFragment fragment;

    public GiftAdFailListener(GiftHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b() {
        GiftHomeFragment.onAdDismissed(fragment);
    }
}
