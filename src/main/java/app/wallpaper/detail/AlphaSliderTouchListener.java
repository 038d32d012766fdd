/*
 * Maps a vertical touch on the panel's alpha bar to an alpha value. The top of the bar gives 255
 * and the bottom gives 0. The handler stores the value on the panel and moves the alpha indicator.
 * It then tints the saturation bar with that alpha over the RGB of the current color and notifies
 * the color listener, if one is set.
 */
package app.wallpaper.detail;

import android.view.MotionEvent;
import android.view.View;

import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity.ColorPickerPanel;

public class AlphaSliderTouchListener implements View.OnTouchListener {
    public final ColorPickerPanel panel;

    public AlphaSliderTouchListener(ColorPickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int resultAlpha;
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return false;
        }
        float resultY = event.getY();
        if (resultY < 0.0f) {
            resultY = 0.0f;
        }
        if (resultY > this.panel.alphaBar.getMeasuredHeight()) {
            resultY = this.panel.alphaBar.getMeasuredHeight() - 0.001f;
        }
        // The mapping from y to alpha is linear. On a 200 px bar, y 100 gives 255 - 1.275 * 100 =
        // 127.5, which rounds to 128.
        float alpha = 255.0f - ((255.0f / this.panel.alphaBar.getMeasuredHeight()) * resultY);
        resultAlpha = Math.round(alpha);
        this.panel.alpha = resultAlpha;
        ColorPickerPanel.positionAlphaIndicator(this.panel);
        this.panel.satBar.setBackgroundColor((resultAlpha << 24) | (ColorPickerPanel.currentColor(this.panel) & 0xffffff));
        if (this.panel.colorListener != null) {
            this.panel.colorListener.onColorChanged(this.panel, ColorPickerPanel.currentColor(this.panel));
        }
        return true;
    }
}
