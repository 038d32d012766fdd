// Stand-in for Play services' ObjectWrapper.
package b.f.b.c.f;

public final class b_2<T> {
    public final T a;

    public b_2(T object) {
        a = object;
    }
}
