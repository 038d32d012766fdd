// Stand-in for the ads SDK's flag registry.
package b.f.b.c.h.a;

import android.content.Context;

public final class iu {
    public static final au<Boolean> n3 = new au<>(Boolean.TRUE);

    // No flags are fetched: every flag keeps its default.
    public static void c(Context context) {
    }
}
