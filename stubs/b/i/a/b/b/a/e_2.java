// Stand-in for SmartRefreshLayout's RefreshKernel: the layout a component is attached to.
package b.i.a.b.b.a;

public interface e_2 {
}
