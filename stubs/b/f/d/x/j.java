// Stand-in for FirebaseRemoteConfig: keeps the defaults the app sets; fetch and activate make
// them the active values; getString reads active values, then defaults.
package b.f.d.x;

import android.content.Context;

import b.f.b.c.l.g_2;
import b.f.d.h;
import b.f.d.x.l.k;
import b.f.d.x.l.l;

import java.util.concurrent.Executor;

public final class j {
    private static j instance;
    public final Context a;
    public final Executor c = Runnable::run;
    public final k.Cache f = new k.Cache();
    public final l g;
    private final k.Cache active = new k.Cache();

    private j(Context context) {
        a = context;
        g = new l(context, f, c);
    }

    public static synchronized j b() {
        if (instance == null) {
            instance = new j(h.getInstance().a);
        }
        return instance;
    }

    public static g_2<Void> g(k defaults) {
        return new g_2<>(null);
    }

    public static g_2<Void> e(k fetched) {
        return new g_2<>(null);
    }

    public g_2<Boolean> f(Void unused) {
        k fetched = g.f.current();
        active.f(fetched);
        return new g_2<>(fetched != null);
    }

    public String getString(String key) {
        for (k container : new k[]{active.current(), f.current()}) {
            if (container != null && container.configs.has(key)) {
                return container.configs.optString(key);
            }
        }
        return "";
    }
}
