/*
 * Shows its text in bold while the view is selected and in the default weight otherwise. The
 * typeface is switched in drawableStateChanged, which Android calls whenever the drawable state
 * changes, including the selected state. Callers therefore only need setSelected.
 */
package com.live.cute.girly.wallpaper.gallery.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SelBoldTextView extends AppCompatTextView {

    public SelBoldTextView(@NonNull Context context) {
        super(context);
    }

    public SelBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawableStateChanged() {
        if (isSelected())
            setTypeface(Typeface.DEFAULT_BOLD);
        else
            setTypeface(Typeface.DEFAULT);

        super.drawableStateChanged();
    }

}
