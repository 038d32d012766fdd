// Stand-in for ExoPlayer's Assertions (checkState).
package b.f.b.a.i.v.i;

public final class o {
    public static void t(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
