// Stand-in for SmartRefreshLayout's RefreshFooter.
package b.i.a.b.b.a;

public interface c_2 extends a_2 {
}
