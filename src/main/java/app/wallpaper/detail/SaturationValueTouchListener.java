/*
 * Maps a touch on the color plate to saturation and value, leaving the hue as it is. The x
 * position across the plate sets saturation from 0 to 1, and the y position down the plate sets
 * value from 1 to 0. The handler then moves the saturation indicator, repaints the saturation bar
 * and notifies the color listener.
 */
package app.wallpaper.detail;

import android.view.MotionEvent;
import android.view.View;

import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity.ColorPickerPanel;

public class SaturationValueTouchListener implements View.OnTouchListener {
    public final ColorPickerPanel panel;

    public SaturationValueTouchListener(ColorPickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return false;
        }
        float resultX = event.getX();
        float resultY = event.getY();
        // Both coordinates are clamped to the plate's measured bounds, so saturation and value
        // stay within 0 to 1.
        if (resultX < 0.0f) {
            resultX = 0.0f;
        }
        if (resultX > this.panel.colorPlate.getMeasuredWidth()) {
            resultX = this.panel.colorPlate.getMeasuredWidth();
        }
        if (resultY < 0.0f) {
            resultY = 0.0f;
        }
        if (resultY > this.panel.colorPlate.getMeasuredHeight()) {
            resultY = this.panel.colorPlate.getMeasuredHeight();
        }
        // On a 300 px wide plate, x 150 gives saturation 0.5. On a 200 px tall plate, y 50 gives
        // value 1 - 0.25 = 0.75.
        this.panel.hsvValues[1] = (1.0f / this.panel.colorPlate.getMeasuredWidth()) * resultX;
        this.panel.hsvValues[2] = 1.0f - ((1.0f / this.panel.colorPlate.getMeasuredHeight()) * resultY);
        ColorPickerPanel.positionSatIndicator(this.panel);
        this.panel.satBar.setBackgroundColor(ColorPickerPanel.currentColor(this.panel));
        if (this.panel.colorListener != null) {
            this.panel.colorListener.onColorChanged(this.panel, ColorPickerPanel.currentColor(this.panel));
        }
        return true;
    }
}
