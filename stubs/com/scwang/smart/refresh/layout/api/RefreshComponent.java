// Stand-in for SmartRefreshLayout's RefreshComponent: a header or footer the layout drives.
package com.scwang.smart.refresh.layout.api;

public interface RefreshComponent {
    /** onInitialized: the layout's kernel. */
    void onInitialized(RefreshKernel kernel);

    /** State: 0 pull, 1 release to refresh, 2 refreshing, 3 finished, 4 failed. */
    void onStateChanged(int state);
}
