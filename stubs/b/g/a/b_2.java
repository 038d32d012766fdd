// Stand-in for ImmersionBar's BarParams: m status bar colour, n navigation bar colour, t full screen.
package b.g.a;

import android.graphics.Color;

public class b_2 {
    public int m = Color.TRANSPARENT;
    public int n = Color.BLACK;
    public boolean t;
    com.gyf.immersionbar.BarHide hide;
}
