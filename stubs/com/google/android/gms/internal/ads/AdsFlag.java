// Stand-in for the ads SDK's feature flag holder (a flag with its default value).
package com.google.android.gms.internal.ads;

public final class AdsFlag<T> {
    public final T defaultValue;

    public AdsFlag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
