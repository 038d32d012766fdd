// Stand-in for SmartRefreshLayout's RefreshContent: the wrapped content view.
package b.i.a.b.b.a;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

public interface b_2 {
    /** The scrollable view under a point of parent, or defaultView. */
    View c(View parent, PointF point, View defaultView);

    /** moveSpinner: shifts the content by offset. */
    void d(int offset, int topInset, int bottomInset);

    /** scrollContentWhenFinished */
    ValueAnimator.AnimatorUpdateListener e(int distance);
}
