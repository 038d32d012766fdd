// Stand-in for the ads SDK's mediation adapter registry: there are no adapters.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class MediationAdapterRegistry {
    public static MediationAdapterRegistry instance;

    public void initialize(Context context, String unused) {
    }
}
