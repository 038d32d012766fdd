/*
 * Runs after a global layout pass, when the panel's views have measured sizes. It places the hue
 * and saturation indicators and, only when the panel shows alpha, the alpha indicator and bottom
 * gradient.
 */
package app.wallpaper.detail;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity.ColorPickerPanel;

public class ColorPanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ColorPickerPanel panel;
    public final View view;

    public ColorPanelLayoutListener(ColorPickerPanel panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onGlobalLayout() {
        ColorPickerPanel.positionHueIndicator(this.panel);
        ColorPickerPanel.positionSatIndicator(this.panel);
        if (this.panel.showAlpha) {
            ColorPickerPanel.positionAlphaIndicator(this.panel);
            ColorPickerPanel.updateBottomGradient(this.panel);
        }
        // Removing the listener here means later layout passes do not reposition the indicators
        // again. This removal call needs API 16, which the TargetApi annotation declares.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
