/*
 * Maps a vertical touch on the hue strip to a hue in degrees, falling from the top of the strip to
 * the bottom. The handler writes the hue to the HSV array and the color plate, moves the hue
 * indicator and repaints the saturation bar. It then notifies the color listener and refreshes the
 * bottom gradient.
 */
package app.wallpaper.detail;

import android.view.MotionEvent;
import android.view.View;

import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity.ColorPickerPanel;

public class HueSliderTouchListener implements View.OnTouchListener {
    public final ColorPickerPanel panel;

    public HueSliderTouchListener(ColorPickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Only down, up and move are handled. Any other action, such as cancel,
        // returns false and is not consumed.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return false;
        }
        float resultY = event.getY();
        if (resultY < 0.0f) {
            resultY = 0.0f;
        }
        if (resultY > this.panel.hueStrip.getMeasuredHeight()) {
            // A touch below the strip is pulled back to just inside its height.
            resultY = this.panel.hueStrip.getMeasuredHeight() - 0.001f;
        }
        float hue = 360.0f - ((360.0f / this.panel.hueStrip.getMeasuredHeight()) * resultY);
        // The top of the strip computes to 360, which is folded to 0 so the stored hue stays in
        // the range 0 to under 360. On a 180 px strip, y 45 gives 360 - 2 * 45 = 270.
        float resultHue = hue == 360.0f ? 0.0f : hue;
        this.panel.hsvValues[0] = resultHue;
        this.panel.colorPlate.setHue(resultHue);
        ColorPickerPanel.positionHueIndicator(this.panel);
        this.panel.satBar.setBackgroundColor(ColorPickerPanel.currentColor(this.panel));
        if (this.panel.colorListener != null) {
            this.panel.colorListener.onColorChanged(this.panel, ColorPickerPanel.currentColor(this.panel));
        }
        ColorPickerPanel.updateBottomGradient(this.panel);
        return true;
    }
}
