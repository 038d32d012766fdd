// Stand-in for the ads SDK's mediation adapter registry: there are no adapters.
package b.f.b.c.h.a;

import android.content.Context;

public final class q40 {
    public static q40 b;

    public void a(Context context, String unused) {
    }
}
