// Stand-in for SmartRefreshLayout's RefreshContent: the wrapped content view.
package com.scwang.smart.refresh.layout.api;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

public interface RefreshContent {
    /** The scrollable view under a point of parent, or defaultView. */
    View findScrollableViewByPoint(View parent, PointF point, View defaultView);

    /** Shifts the content by offset. */
    void moveSpinner(int offset, int topInset, int bottomInset);

    ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int distance);
}
