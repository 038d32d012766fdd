// Stand-in for SmartRefreshLayout's RefreshContentWrapper.
package com.scwang.smart.refresh.layout.wrapper;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.api.RefreshContent;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Pairs a translated view (contentView) with a scrolled view (scrollableView): moveSpinner() moves
 * contentView or the inset views, and as an animator listener it scrolls scrollableView by each
 * frame's change in offset. touchedView is the scrollable view under the last touch, which decides
 * whether the content may refresh or load more; fixedHeader and fixedFooter follow the offset.
 */
public class RefreshContentWrapper implements RefreshContent, ScrollBoundaryDecider, ValueAnimator.AnimatorUpdateListener {

    /**
     * Last animated offset already applied to scrollableView; each update scrolls only by the
     * difference from it.
     */
    public int lastSpinner = 0;

    public boolean enableLoadMore = true;
    public boolean enableRefresh = true;

    public View scrollableView;
    public View contentView;
    public View fixedHeader;
    public View fixedFooter;

    public View touchedView;

    public RefreshContentWrapper(@NonNull View target) {
        this.scrollableView = target;
        this.contentView = target;
        this.touchedView = target;
    }

    public SimpleBoundaryDecider boundaryDecider = new SimpleBoundaryDecider();

    @Override
    public boolean canRefresh() {
        return enableRefresh && boundaryDecider.canRefresh(touchedView);
    }

    @Override
    public boolean canLoadMore() {
        return enableLoadMore && boundaryDecider.canLoadMore(touchedView);
    }

    @Override
    public View findScrollableViewByPoint(View parent, PointF point, View defaultView) {
        if (parent instanceof ViewGroup) {
            ViewGroup group = ((ViewGroup) parent);
            PointF localPoint = new PointF();
            // Walks children from last to first, so the child drawn on top wins when several
            // contain the point.
            for (int i = group.getChildCount(); i > 0; ) {
                View child = group.getChildAt(--i);
                // When the touch point falls inside this child, the search goes on inside it
                if (SmartUtil.isTransformedTouchPointInView(group, child, point.x, point.y, localPoint)) {
                    if (child instanceof ViewPager || !SmartUtil.isContentView(child)) {
                        // Shifts the point into the child's coordinates for the recursive search,
                        // then shifts it back so the caller's point is unchanged.
                        point.offset(localPoint.x, localPoint.y);
                        child = findScrollableViewByPoint(child, point, defaultView);
                        point.offset(-localPoint.x, -localPoint.y);
                    }
                    return child;
                }
            }
        }
        return defaultView;
    }

    @Override
    public void moveSpinner(int offset, int topInset, int bottomInset) {
        boolean useSmoothOffset = false;

        // -1 means no inset view. When an inset view takes the offset, contentView itself is held at 0.
        if (topInset != -1) {
            View topInsetView = contentView.findViewById(topInset);
            if (topInsetView != null) {
                if (offset > 0) {
                    useSmoothOffset = true;
                    topInsetView.setTranslationY(offset);
                } else if (topInsetView.getTranslationY() > 0) {
                    topInsetView.setTranslationY(0);
                }
            }
        }

        if (bottomInset != -1) {
            View bottomInsetView = contentView.findViewById(bottomInset);
            if (bottomInsetView != null) {
                if (offset < 0) {
                    useSmoothOffset = true;
                    bottomInsetView.setTranslationY(offset);
                } else if (bottomInsetView.getTranslationY() < 0) {
                    bottomInsetView.setTranslationY(0);
                }
            }
        }

        if (!useSmoothOffset) {
            contentView.setTranslationY(offset);
        } else {
            contentView.setTranslationY(0);
        }
        if (fixedHeader != null) {
            // fixedHeader only takes the positive part and fixedFooter only the negative part;
            // offset -30 gives fixedHeader 0 and fixedFooter -30.
            fixedHeader.setTranslationY(Math.max(0, offset));
        }
        if (fixedFooter != null) {
            fixedFooter.setTranslationY(Math.min(0, offset));
        }
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int distance) {

        // Returns this listener only if scrollableView can still scroll in the needed direction,
        // otherwise null. lastSpinner is seeded with distance, so the first frame scrolls by its
        // difference from distance.
        if (scrollableView != null && distance != 0) {
            if ((distance < 0 && scrollableView.canScrollVertically(1))
                    || (distance > 0 && scrollableView.canScrollVertically(-1))) {
                lastSpinner = distance;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int newOffset = (int) animation.getAnimatedValue();
        try {
            float scale = scrollableView.getScaleY();
            // Scaled by scrollableView's scaleY; lastSpinner -100, new offset -60 and scale 1 give
            // dy 40.
            int dy = (int) ((newOffset - lastSpinner) * scale);
            if (scrollableView instanceof AbsListView) {
                SmartUtil.scrollListBy((AbsListView) scrollableView, dy);
            } else {
                scrollableView.scrollBy(0, dy);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Set even after a failed scroll, so the next frame does not apply this step again.
        lastSpinner = newOffset;
    }

}
