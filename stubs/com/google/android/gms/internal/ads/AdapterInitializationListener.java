// Stand-in for the ads SDK's adapter initialization listener.
package com.google.android.gms.internal.ads;

public final class AdapterInitializationListener {
}
