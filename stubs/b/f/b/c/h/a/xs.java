// Stand-in for the ads SDK's settings manager (MobileAds initialization): nothing remote to
// set up, initialization only marks itself done.
package b.f.b.c.h.a;

import android.content.Context;
import android.util.Log;

import b.f.b.c.a.n;

import com.google.android.gms.internal.ads.zzbkk;

public final class xs {
    private static final xs INSTANCE = new xs();
    public final Object b_4 = new Object();
    public final n f = new n();
    public boolean d;
    public boolean e;
    public Manager c;
    public ws g;

    public static xs a() {
        return INSTANCE;
    }

    public void c(Context context) {
        if (c == null) {
            c = new Manager();
        }
    }

    public String b() {
        return "22.6.0";
    }

    public final class Manager {
        public void M3(u40 listener) {
        }

        public void h() {
            e = true;
            Log.i("Ads", "initialized");
        }

        public void S2(String appId, b.f.b.c.f.b_2<?> context) {
        }

        public void z0(zzbkk configuration) {
        }
    }
}
