// Stand-in for SmartRefreshLayout's OnMultiListener: called when a pull is released to refresh.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface OnMultiListener {
    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight);
}
