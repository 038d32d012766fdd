// Stand-in for SmartRefreshLayout's DimensionStatus: whether a header/footer height is measured (b).
package b.i.a.b.b.b;

public final class a_2 {
    public static final a_2 UNSET = new a_2(false), SET = new a_2(true);
    public final boolean b;

    private a_2(boolean measured) {
        b = measured;
    }

    /** unNotify: asks for the height to be measured again. */
    public a_2 b() {
        return UNSET;
    }
}
