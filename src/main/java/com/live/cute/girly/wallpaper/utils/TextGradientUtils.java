/*
 * Builds text whose single span replaces the paint's shader with a linear gradient each time the
 * text is drawn, sized from that paint at that moment.
 */
package com.live.cute.girly.wallpaper.utils;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/** Text painted with a colour gradient (used for button labels and dialog text). */
public final class TextGradientUtils {

    /**
     * @param positions   gradient stops, or null for even spacing
     * @param orientation 0 left to right, otherwise top to bottom
     */
    public static SpannableStringBuilder createGradientText(String text, int[] colors, float[] positions, int orientation) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new GradientSpan(text, colors, positions, orientation), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    static final class GradientSpan extends CharacterStyle implements UpdateAppearance {
        final String text;
        final int[] colors;
        final float[] positions;
        final int orientation;

        GradientSpan(String text, int[] colors, float[] positions, int orientation) {
            this.text = text;
            this.colors = colors;
            this.positions = positions;
            this.orientation = orientation;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Horizontal gradients run from x 0 to the measured width of the whole string at the
            // current text size, so a label measuring 120 px gets the first colour at 0 and the
            // last at 120; vertical gradients run from y 0 to the text size.
            float width = orientation == 0 ? paint.measureText(text) : 0;
            float height = orientation == 0 ? 0 : paint.getTextSize();
            // CLAMP repeats the end colours beyond the gradient's ends, and LinearGradient needs
            // at least two colours and, when positions are given, one position per colour.
            paint.setShader(new LinearGradient(0, 0, width, height, colors, positions, Shader.TileMode.CLAMP));
        }
    }
}
