// Stand-in for SmartRefreshLayout's RefreshLayout interface.
package b.i.a.b.b.a;

public interface f_2 {
}
