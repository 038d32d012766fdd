// Stand-in for SmartRefreshLayout: pull the content down past the header's height to refresh.
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.DimensionStatus;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.wrapper.RefreshContentWrapper;

/**
 * Handles only pull-to-refresh: the footer is laid out below the content but is never pulled, so
 * load-more never starts, unlike SmartRefreshLayout.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    /** Pull to refresh enabled. */
    public boolean enableRefresh = true;
    /** Called when a pull is released to refresh. */
    public OnMultiListener onMultiListener;
    public RefreshHeader refreshHeader;
    public RefreshFooter refreshFooter;
    /** Whether the header and footer heights are measured. */
    public DimensionStatus headerHeightStatus = DimensionStatus.UNSET, footerHeightStatus = DimensionStatus.UNSET;
    private RefreshContentWrapper content;
    private final int touchSlop;
    private int headerHeight, footerHeight, spinner;
    private float downY;
    private boolean dragging, refreshing;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = new RefreshContentWrapper(getChildAt(0));
        refreshHeader = headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        refreshFooter = footerCreator != null ? footerCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        addView((View) refreshHeader);
        addView((View) refreshFooter);
        RefreshKernelImpl kernel = new RefreshKernelImpl(this);
        refreshHeader.onInitialized(kernel);
        refreshFooter.onInitialized(kernel);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
        setMeasuredDimension(w, h);
        if (content != null) {
            content.contentView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        if (refreshHeader == null) return;
        int any = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ((View) refreshHeader).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), any);
        ((View) refreshFooter).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), any);
        if (!headerHeightStatus.notified) {
            headerHeight = ((View) refreshHeader).getMeasuredHeight();
            headerHeightStatus = DimensionStatus.SET;
        }
        if (!footerHeightStatus.notified) {
            footerHeight = ((View) refreshFooter).getMeasuredHeight();
            footerHeightStatus = DimensionStatus.SET;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (content != null) content.contentView.layout(0, 0, w, h);
        if (refreshHeader == null) return;
        ((View) refreshHeader).layout(0, -headerHeight, w, 0);
        ((View) refreshFooter).layout(0, h, w, h + footerHeight);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragging = false;
                if (content != null) content.touchedView = content.findScrollableViewByPoint(content.contentView, new PointF(e.getX(), y), content.contentView);
                break;
            case MotionEvent.ACTION_MOVE:
                // Catches pulls only from touch dispatch, while the library also takes them
                // through nested scrolling.
                if (!dragging && enableRefresh && !refreshing && refreshHeader != null && content != null && y - downY > touchSlop && content.canRefresh()) {
                    dragging = true;
                    downY = y;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // The content and header move half as far as the finger, up to three header
                    // heights; SmartRefreshLayout's default maximum is 2.5 header heights.
                    moveSpinner((int) Math.min(Math.max(0, (y - downY) / 2), 3 * headerHeight));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (spinner > 0 && spinner >= headerHeight) {
                        refreshing = true;
                        refreshHeader.onStateChanged(2);
                        animateTo(headerHeight);
                        // On release it calls only onHeaderStartAnimator and starts no refresh
                        // listener, where SmartRefreshLayout calls onRefresh.
                        if (onMultiListener != null) onMultiListener.onHeaderStartAnimator(refreshHeader, headerHeight, 3 * headerHeight);
                    } else {
                        animateTo(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void moveSpinner(int value) {
        spinner = value;
        content.moveSpinner(value, -1, -1);
        ((View) refreshHeader).setTranslationY(value);
        if (dragging) refreshHeader.onStateChanged(value >= headerHeight ? 1 : 0);
    }

    private void animateTo(int value) {
        if (animator != null) animator.cancel();
        // Lasts 250 ms here, while the library's default rebound lasts 300 ms.
        animator = ValueAnimator.ofInt(spinner, value).setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue()));
        animator.start();
    }

    public void finishRefresh(boolean success) {
        if (!refreshing) return;
        refreshing = false;
        refreshHeader.onStateChanged(success ? 3 : 4);
        animateTo(0);
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /** The kernel handed to the header and footer. */
    public static class RefreshKernelImpl implements RefreshKernel {
        public final SmartRefreshLayout refreshLayout;

        RefreshKernelImpl(SmartRefreshLayout layout) {
            refreshLayout = layout;
        }
    }
}
