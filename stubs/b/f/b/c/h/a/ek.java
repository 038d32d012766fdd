// Stand-in for the ads SDK's app-open ad: loaded through MobileAds (no fill unless a test asks).
package b.f.b.c.h.a;

import b.f.b.c.a.b_2;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.MobileAds;

public final class ek {
    public final Presenter a = new Presenter();
    public final Callbacks b_4 = new Callbacks();

    public static void load(String unitId, AdLoadCallback<ek> callback) {
        MobileAds.load(unitId, new ek(), callback);
    }

    public static final class Callbacks {
        public b_2 m;
    }

    public static final class Presenter {
        public void G2(b.f.b.c.f.b_2<?> activity, Callbacks callbacks) {
            MobileAds.present(callbacks.m, null);
        }
    }
}
