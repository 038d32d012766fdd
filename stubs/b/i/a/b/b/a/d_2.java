// Stand-in for SmartRefreshLayout's RefreshHeader.
package b.i.a.b.b.a;

public interface d_2 extends a_2 {
}
