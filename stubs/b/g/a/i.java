// Stand-in for ImmersionBar: bar colours, full-screen layout and hidden bars on an activity's window.
package b.g.a;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.immersionbar.BarHide;

public class i {
    public final b_2 x = new b_2();
    private final Activity activity;

    private i(Activity activity) {
        this.activity = activity;
    }

    /** with(activity) */
    public static i l(Activity activity) {
        return new i(activity);
    }

    /** hideBar */
    public i e(BarHide hide) {
        x.hide = hide;
        return this;
    }

    /** init(): applies the parameters. */
    public void f() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(x.m);
        window.setNavigationBarColor(x.n);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (x.t) flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        if (x.hide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
