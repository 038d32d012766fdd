// Stand-in for ExoPlayer's Util (constrainValue).
package com.google.android.exoplayer2.util;

public final class Util {
    public static float constrainValue(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
