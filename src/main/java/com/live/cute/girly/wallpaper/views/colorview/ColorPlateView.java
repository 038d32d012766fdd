/*
 * Paints a colour plate for the hue held in hsv. A top-to-bottom white-to-black gradient is
 * multiplied with a left-to-right white-to-hue gradient, so the top-left corner is white, the
 * top-right is the pure hue and the bottom edge is black. setHue stores a new hue and invalidates,
 * and onDraw rebuilds the horizontal shader from it.
 */
package com.live.cute.girly.wallpaper.views.colorview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorPlateView extends View {
    
    public Paint paint;
    public LinearGradient gradient;
    /**
     * Only index 0, the hue in degrees, is changed. Saturation and value stay 1, so hue 120 gives
     * pure green as the right-hand colour.
     */
    public final float[] hsv = {1, 1, 1};
    
    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            paint = new Paint();
            gradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        }
        int rgb = Color.HSVToColor(hsv);
        LinearGradient hueGradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, Color.WHITE, rgb, Shader.TileMode.CLAMP);
        ComposeShader composeShader = new ComposeShader(gradient, hueGradient, PorterDuff.Mode.MULTIPLY);
        paint.setShader(composeShader);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }
    
    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }
    
    public ColorPlateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ColorPlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A software layer draws the ComposeShader that mixes the two gradients.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
