// Stand-in for SmartRefreshLayout's scroll-boundary check of the content.
package b.i.a.b.b.c;

public interface a_2 {
    /** canRefresh: the content is scrolled to its top. */
    boolean a();

    /** canLoadMore: the content is scrolled to its bottom. */
    boolean b();
}
