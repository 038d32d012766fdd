// Stand-in for SmartRefreshLayout's ScrollBoundaryDeciderAdapter.
package b.i.a.b.b.d;

import android.view.View;

public class a_2 {
    public boolean a(View content) {
        return !content.canScrollVertically(-1);
    }

    public boolean b(View content) {
        return !content.canScrollVertically(1);
    }
}
