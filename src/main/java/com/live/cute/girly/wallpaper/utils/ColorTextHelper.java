package com.live.cute.girly.wallpaper.utils;

public final class ColorTextHelper {
    public static CharSequence colorText(String text, int[] colors, float[] positions, int orientation) {
        return TextGradientUtils.createGradientText(text, colors, positions, orientation);
    }
}
