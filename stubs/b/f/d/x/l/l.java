// Stand-in for Remote Config's fetch handler: there is no server, so a fetch always succeeds and
// returns the defaults the app has set.
package b.f.d.x.l;

import android.content.Context;
import android.content.SharedPreferences;

import b.f.b.c.l.g_2;

import java.util.concurrent.Executor;

public final class l {
    public static final long j = 43200L;
    public final Metadata h;
    public final k.Cache f = new k.Cache();
    public final Executor c;
    private final k.Cache defaults;

    public l(Context context, k.Cache defaults, Executor executor) {
        h = new Metadata(context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE));
        this.defaults = defaults;
        c = executor;
    }

    public g_2<k> e(long minimumFetchIntervalSeconds, g_2<k> cachedFetch) {
        return f.f(defaults.current());
    }

    public static final class Metadata {
        public final SharedPreferences a;

        Metadata(SharedPreferences preferences) {
            a = preferences;
        }
    }
}
