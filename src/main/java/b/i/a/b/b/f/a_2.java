package b.i.a.b.b.f;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import b.i.a.b.b.a.b_2;

/**
 * Pairs a translated view (n) with a scrolled view (o): d() moves n or the inset views, and as an
 * animator listener it scrolls o by each frame's change in offset.
 */
public class a_2 implements b_2, b.i.a.b.b.c.a_2, ValueAnimator.AnimatorUpdateListener {

    /**
     * Last animated offset already applied to o; each update scrolls only by the difference from
     * it.
     */
    public int r = 0;

    public boolean s = true;
    public boolean t = true;

    public View o;
    public View n;
    public View p;
    public View q;

    public View m;

    public a_2(@NonNull View target) {
        this.o = target;
        this.n = target;
        this.m = target;
    }

    public b.i.a.b.b.d.a_2 u = new b.i.a.b.b.d.a_2();

    @Override
    public boolean a() {
        return t && u.a(m);
    }

    @Override
    public boolean b() {
        return s && u.b(m);
    }

    @Override
    public View c(View parent, PointF point, View defaultView) {
        if (parent instanceof ViewGroup) {
            ViewGroup group = ((ViewGroup) parent);
            PointF localPoint = new PointF();
            // Walks children from last to first, so the child drawn on top wins when several
            // contain the point.
            for (int i = group.getChildCount(); i > 0; ) {
                View child = group.getChildAt(--i);
                // 触摸点落在该子 View 内时，继续在其内部查找
                if (b.i.a.b.b.e.b_2.g(group, child, point.x, point.y, localPoint)) {
                    if (child instanceof ViewPager || !b.i.a.b.b.e.b_2.e(child)) {
                        // Shifts the point into the child's coordinates for the recursive search,
                        // then shifts it back so the caller's point is unchanged.
                        point.offset(localPoint.x, localPoint.y);
                        child = c(child, point, defaultView);
                        point.offset(-localPoint.x, -localPoint.y);
                    }
                    return child;
                }
            }
        }
        return defaultView;
    }

    @Override
    public void d(int offset, int topInset, int bottomInset) {
        boolean useSmoothOffset = false;

        // -1 means no inset view. When an inset view takes the offset, n itself is held at 0.
        if (topInset != -1) {
            View topInsetView = n.findViewById(topInset);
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
            View bottomInsetView = n.findViewById(bottomInset);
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
            n.setTranslationY(offset);
        } else {
            n.setTranslationY(0);
        }
        if (p != null) {
            // p only takes the positive part and q only the negative part; offset -30 gives p 0
            // and q -30.
            p.setTranslationY(Math.max(0, offset));
        }
        if (q != null) {
            q.setTranslationY(Math.min(0, offset));
        }
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener e(int distance) {

        // Returns this listener only if o can still scroll in the needed direction, otherwise
        // null. r is seeded with distance, so the first frame scrolls by its difference from
        // distance.
        if (o != null && distance != 0) {
            if ((distance < 0 && o.canScrollVertically(1))
                    || (distance > 0 && o.canScrollVertically(-1))) {
                r = distance;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int newOffset = (int) animation.getAnimatedValue();
        try {
            float scale = o.getScaleY();
            // Scaled by o's scaleY; r -100, new offset -60 and scale 1 give dy 40.
            int dy = (int) ((newOffset - r) * scale);
            if (o instanceof AbsListView) {
                b.i.a.b.b.e.b_2.i((AbsListView) o, dy);
            } else {
                o.scrollBy(0, dy);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Set even after a failed scroll, so the next frame does not apply this step again.
        r = newOffset;
    }

}
