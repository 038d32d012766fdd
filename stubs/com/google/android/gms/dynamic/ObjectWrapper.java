// Stand-in for Play services' ObjectWrapper.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> {
    public final T wrapped;

    public ObjectWrapper(T object) {
        wrapped = object;
    }
}
