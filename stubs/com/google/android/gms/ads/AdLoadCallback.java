// Stand-in for the ads SDK's load callback (the error is a message).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public abstract void onAdLoaded(T ad);

    public abstract void onAdFailedToLoad(String error);
}
