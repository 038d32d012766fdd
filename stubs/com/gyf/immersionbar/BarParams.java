// Stand-in for ImmersionBar's BarParams: status bar colour, navigation bar colour, full screen.
package com.gyf.immersionbar;

import android.graphics.Color;

public class BarParams {
    public int statusBarColor = Color.TRANSPARENT;
    public int navigationBarColor = Color.BLACK;
    public boolean fullScreen;
    BarHide barHide;
}
