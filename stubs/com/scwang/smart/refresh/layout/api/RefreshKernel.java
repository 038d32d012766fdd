// Stand-in for SmartRefreshLayout's RefreshKernel: the layout a component is attached to.
package com.scwang.smart.refresh.layout.api;

public interface RefreshKernel {
}
