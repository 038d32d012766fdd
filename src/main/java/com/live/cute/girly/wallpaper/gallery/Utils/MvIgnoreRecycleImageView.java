/*
 * Draws like a normal ImageView except when the drawable is a BitmapDrawable whose bitmap is
 * recycled.
 */
package com.live.cute.girly.wallpaper.gallery.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that skips drawing once its bitmap has been recycled, instead of throwing.
 */
public class MvIgnoreRecycleImageView extends AppCompatImageView {

    public MvIgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing a recycled bitmap makes Canvas throw, so returning early leaves the view blank
        // for that frame.
        if (getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) getDrawable()).getBitmap() != null
                && ((BitmapDrawable) getDrawable()).getBitmap().isRecycled()) {
            return;
        }
        super.onDraw(canvas);
    }
}
