// Stand-in for the ads SDK's RequestConfiguration (child-directed / under-age tags, -1 = unset).
package com.google.android.gms.ads;

public final class RequestConfiguration {
    public int tagForChildDirectedTreatment = -1;
    public int tagForUnderAgeOfConsent = -1;
}
