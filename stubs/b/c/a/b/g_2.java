// Stand-in for blankj utilcode EncryptUtils: its hex digits.
package b.c.a.b;

public final class g_2 {
    public static final char[] a = "0123456789ABCDEF".toCharArray();
}
