/*
 * Plain holder for a single background colour string, kept intact by @Keep through code shrinking.
 */
package com.live.cute.girly.wallpaper.ui.activity.colorwallpaper;

import androidx.annotation.Keep;

@Keep
public class ColorBean {
    public String bgcolor;

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }
}
