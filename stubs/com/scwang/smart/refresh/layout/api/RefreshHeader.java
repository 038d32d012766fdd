// Stand-in for SmartRefreshLayout's RefreshHeader.
package com.scwang.smart.refresh.layout.api;

public interface RefreshHeader extends RefreshComponent {
}
