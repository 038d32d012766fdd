// Stand-in for the ads SDK's flag reader: each flag reads as its default.
package com.google.android.gms.internal.ads;

public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();
    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        public <T> T read(AdsFlag<T> flag) {
            return flag.defaultValue;
        }
    }
}
