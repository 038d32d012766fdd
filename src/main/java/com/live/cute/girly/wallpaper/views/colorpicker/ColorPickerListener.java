package com.live.cute.girly.wallpaper.views.colorpicker;

import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity.ColorPickerDialog;

public interface ColorPickerListener {
    void onColorChanged(ColorPickerDialog dialog, int color);
}
