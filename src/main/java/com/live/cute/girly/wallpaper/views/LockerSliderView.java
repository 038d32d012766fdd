/*
 * The clock text is formatted in the user's 12- or 24-hour style at construction, on attach and on
 * each time-tick broadcast, and ticks are listened for only while the view is attached. Every
 * touch event is consumed, so the whole drag gesture comes to this view.
 */
package com.live.cute.girly.wallpaper.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.live.cute.girly.wallpaper.databinding.LayoutLockerSliderBinding;

import java.util.Date;

/**
 * Lock-screen clock with slide to unlock: the content follows a rightward drag and a release past
 * half the width tells the listener to dismiss; a shorter one springs back.
 */
public class LockerSliderView extends FrameLayout {
    public interface Listener {
        void onDismiss();
    }

    private final LayoutLockerSliderBinding binding;
    private Listener listener;
    private float downX;
    private final BroadcastReceiver timeTick = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTime();
        }
    };

    public LockerSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutLockerSliderBinding.inflate(LayoutInflater.from(context), this, true);
        updateTime();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Dims the view so the clock stays readable over the system wallpaper, shown when there is no
     * wallpaper of the app's own.
     */
    public void showFallback() {
        // Sets a translucent black background on the root.
        binding.rootView.setBackgroundColor(0x66000000);
    }

    private void updateTime() {
        binding.time.setText(DateFormat.getTimeFormat(getContext()).format(new Date()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes first, because ticks arrive only when the minute changes and the time may have
        // moved on while the view was detached.
        updateTime();
        getContext().registerReceiver(timeTick, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow; unregistering a receiver that is not
        // registered throws, so the two calls must stay balanced.
        getContext().unregisterReceiver(timeTick);
        super.onDetachedFromWindow();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = binding.content;
        // Computed from the previous downX before the switch, so the value is unused on a down
        // event; leftward drags clamp to 0 and leave the content in place.
        float offset = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(offset);
                // Fades linearly with distance, so a 300 px drag on a 1000 px wide view gives
                // alpha 0.7; max(1, width) avoids dividing by zero before layout.
                content.setAlpha(Math.max(0, 1 - offset / Math.max(1, getWidth())));
                break;
            case MotionEvent.ACTION_UP:
                // On a 1000 px wide view a release at 501 px dismisses, and the content then stays
                // where it was dragged.
                if (offset > getWidth() / 2f) {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                    break;
                }
                // falls through: springs back
            case MotionEvent.ACTION_CANCEL:
                content.animate().translationX(0).alpha(1);
                break;
        }
        // Returning true for every event, including the down, is what makes the move and up events
        // come to this view.
        return true;
    }
}
