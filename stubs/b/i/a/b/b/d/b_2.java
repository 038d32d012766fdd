// Stand-in for SmartRefreshLayout's refresh listener: called when a pull is released to refresh.
package b.i.a.b.b.d;

import b.i.a.b.b.a.d_2;

public interface b_2 {
    /** onHeaderStartAnimator(header, headerHeight, maxDragHeight) */
    void e(d_2 header, int headerHeight, int maxDragHeight);
}
