// Stand-in for SmartRefreshLayout's RefreshFooter.
package com.scwang.smart.refresh.layout.api;

public interface RefreshFooter extends RefreshComponent {
}
