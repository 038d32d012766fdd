/*
 * Callback through which a colour picker reports a newly chosen colour, along with the
 * ColorPickerPanel it came from.
 */
package com.live.cute.girly.wallpaper.views.colorpicker;

import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity.ColorPickerPanel;

public interface ColorPickerListener {
    void onColorChanged(ColorPickerPanel panel, int color);
}
