// Stand-in for the ads SDK's feature flag holder (a flag with its default value).
package b.f.b.c.h.a;

public final class au<T> {
    public final T a;

    public au(T defaultValue) {
        a = defaultValue;
    }
}
