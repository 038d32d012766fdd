// Stand-in for SmartRefreshLayout's RefreshLayout interface.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
}
