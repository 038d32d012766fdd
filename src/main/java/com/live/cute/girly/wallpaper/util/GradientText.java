package com.live.cute.girly.wallpaper.util;

import android.text.SpannableStringBuilder;

import com.live.cute.girly.wallpaper.utils.TextGradientUtils;

public final class GradientText {
    public static SpannableStringBuilder build(String text, int[] colors, float[] positions, int orientation) {
        return TextGradientUtils.createGradientText(text, colors, positions, orientation);
    }
}
