package com.live.cute.girly.wallpaper.widget.preview.sensor;

import android.content.Context;

/** Another name for {@link com.live.cute.girly.wallpaper.utils.SensorHelper}. */
public class SensorHelper extends com.live.cute.girly.wallpaper.utils.SensorHelper {
    public SensorHelper(Context context, Listener listener, int rate) {
        super(context, listener, rate);
    }
}
