// Stand-in for the ads SDK's flag registry.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdsFlags {
    public static final AdsFlag<Boolean> initializationEnabled = new AdsFlag<>(Boolean.TRUE);

    // No flags are fetched: every flag keeps its default.
    public static void initialize(Context context) {
    }
}
