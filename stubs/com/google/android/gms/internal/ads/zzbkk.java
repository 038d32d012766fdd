// Stand-in for the ads SDK's RequestConfiguration parcel.
package com.google.android.gms.internal.ads;

import b.f.b.c.a.n;

public final class zzbkk {
    public final int a;
    public final int b;

    public zzbkk(n configuration) {
        a = configuration.a;
        b = configuration.b;
    }
}
