// Stand-in for blankj utilcode StringUtils.
package b.c.a.b;

public final class a0 {
    /** isSpace: null or only whitespace. */
    public static boolean f(String s) {
        return s == null || s.trim().isEmpty();
    }
}
