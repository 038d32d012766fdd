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

import b.i.a.b.b.a.c_2;
import b.i.a.b.b.a.d_2;
import b.i.a.b.b.a.e_2;
import b.i.a.b.b.a.f_2;
import b.i.a.b.b.b.a_2;
import b.i.a.b.b.c.b_2;

public class SmartRefreshLayout extends ViewGroup implements f_2 {
    private static b_2<d_2> headerCreator;
    private static b_2<c_2> footerCreator;

    /** Pull to refresh enabled. */
    public boolean N = true;
    /** Called when a pull is released to refresh. */
    public b.i.a.b.b.d.b_2 p0;
    public d_2 G0;
    public c_2 H0;
    /** Whether the header (w0) and footer (y0) heights are measured. */
    public a_2 w0 = a_2.UNSET, y0 = a_2.UNSET;
    private b.i.a.b.b.f.a_2 content;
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

    public static void setDefaultRefreshHeaderCreator(b_2<d_2> creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(b_2<c_2> creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = new b.i.a.b.b.f.a_2(getChildAt(0));
        G0 = headerCreator != null ? headerCreator.a(getContext(), this) : new ClassicsHeader(getContext());
        H0 = footerCreator != null ? footerCreator.a(getContext(), this) : new ClassicsFooter(getContext());
        addView((View) G0);
        addView((View) H0);
        k kernel = new k(this);
        G0.a(kernel);
        H0.a(kernel);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
        setMeasuredDimension(w, h);
        if (content != null) {
            content.n.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        if (G0 == null) return;
        int any = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ((View) G0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), any);
        ((View) H0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), any);
        if (!w0.b) {
            headerHeight = ((View) G0).getMeasuredHeight();
            w0 = a_2.SET;
        }
        if (!y0.b) {
            footerHeight = ((View) H0).getMeasuredHeight();
            y0 = a_2.SET;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (content != null) content.n.layout(0, 0, w, h);
        if (G0 == null) return;
        ((View) G0).layout(0, -headerHeight, w, 0);
        ((View) H0).layout(0, h, w, h + footerHeight);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragging = false;
                if (content != null) content.m = content.c(content.n, new PointF(e.getX(), y), content.n);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && N && !refreshing && G0 != null && content != null && y - downY > touchSlop && content.a()) {
                    dragging = true;
                    downY = y;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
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
                        G0.b(2);
                        animateTo(headerHeight);
                        if (p0 != null) p0.e(G0, headerHeight, 3 * headerHeight);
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
        content.d(value, -1, -1);
        ((View) G0).setTranslationY(value);
        if (dragging) G0.b(value >= headerHeight ? 1 : 0);
    }

    private void animateTo(int value) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(spinner, value).setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue()));
        animator.start();
    }

    /** finishRefresh(success) */
    public void q(boolean success) {
        if (!refreshing) return;
        refreshing = false;
        G0.b(success ? 3 : 4);
        animateTo(0);
    }

    /** finishRefresh() */
    public void i() {
        q(true);
    }

    /** The kernel handed to the header and footer. */
    public static class k implements e_2 {
        public final SmartRefreshLayout this$0;

        k(SmartRefreshLayout layout) {
            this$0 = layout;
        }
    }
}
