// Stand-in for SmartRefreshLayout's RefreshComponent: a header or footer the layout drives.
package b.i.a.b.b.a;

public interface a_2 {
    /** onInitialized: the layout's kernel. */
    void a(e_2 kernel);

    /** State: 0 pull, 1 release to refresh, 2 refreshing, 3 finished, 4 failed. */
    void b(int state);
}
