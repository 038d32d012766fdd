package lib.ads.mediation.core.listener;

import b.f.b.c.a.b_2;

/**
 * A full-screen ad callback that goes on in onAdClosed once the ad is closed.
 */
public abstract class DetailCallback extends b_2 {
    public abstract void onAdClosed();

    @Override
    public void b() {
        onAdClosed();
    }
}
