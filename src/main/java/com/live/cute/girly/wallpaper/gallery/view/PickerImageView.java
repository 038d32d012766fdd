/*
 * Plain AppCompatImageView subclass with only the inflation constructor, so it can be used from
 * layout XML.
 */
package com.live.cute.girly.wallpaper.gallery.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The thumbnail of a gallery cell.
 */
public class PickerImageView extends AppCompatImageView {

    public PickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
