// Stand-in for SmartRefreshLayout's SimpleBoundaryDecider.
package com.scwang.smart.refresh.layout.simple;

import android.view.View;

public class SimpleBoundaryDecider {
    public boolean canRefresh(View content) {
        return !content.canScrollVertically(-1);
    }

    public boolean canLoadMore(View content) {
        return !content.canScrollVertically(1);
    }
}
