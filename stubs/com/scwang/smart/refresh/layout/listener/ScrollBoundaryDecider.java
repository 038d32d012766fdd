// Stand-in for SmartRefreshLayout's scroll-boundary check of the content.
package com.scwang.smart.refresh.layout.listener;

public interface ScrollBoundaryDecider {
    /** The content is scrolled to its top. */
    boolean canRefresh();

    /** The content is scrolled to its bottom. */
    boolean canLoadMore();
}
