// Stand-in for SmartRefreshLayout's SmartUtil.
package com.scwang.smart.refresh.layout.util;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;

public final class SmartUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** A view that scrolls its own content. */
    public static boolean isContentView(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof NestedScrollingChild || view instanceof WebView;
    }

    /** Whether (x, y) of group lies in child; local gets the shift into child's coordinates. */
    public static boolean isTransformedTouchPointInView(ViewGroup group, View child, float x, float y, PointF local) {
        if (child.getVisibility() != View.VISIBLE) return false;
        // Ignores the child's translation, scale and rotation, which the library takes out through
        // the child's inverse matrix.
        float cx = x + group.getScrollX() - child.getLeft();
        float cy = y + group.getScrollY() - child.getTop();
        boolean in = cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight();
        if (in && local != null) local.set(cx - x, cy - y);
        return in;
    }

    public static void scrollListBy(AbsListView list, int dy) {
        list.scrollListBy(dy);
    }
}
