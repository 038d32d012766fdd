/*
 * crop holds the frame in bitmap pixels. onDraw fits the bitmap into the view with a uniform scale
 * and a centring matrix, maps crop through that matrix into shown, shades the four bands around it
 * and strokes its edge. One-finger drags become moveCrop deltas divided by the display scale, and
 * pinches go to resizeCrop, which clamps the factor and then re-clamps the position. getCropImage
 * cuts the frame out of the bitmap.
 */
package com.live.cute.girly.wallpaper.ui.activity.cropview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows the image fitted in the view under a crop frame. The frame (kept in bitmap pixels) is
 * dragged to move and pinched to resize; a non-zero ratio (width / height) fixes its shape.
 */
public class MCCropImageView extends View {
    public final Paint shadePaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();
    public final RectF crop = new RectF();
    public final RectF shown = new RectF();
    public final ScaleGestureDetector scaleDetector;
    public Bitmap bitmap;
    public float ratio;
    /**
     * Screen pixels per bitmap pixel. It is recomputed in each onDraw and used by onTouchEvent to
     * turn finger movement back into bitmap pixels.
     */
    public float scale = 1f;
    public float lastX, lastY;

    public MCCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                resizeCrop(detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setSrcImageDrawable(Drawable drawable, boolean resetCrop) {
        // Throws ClassCastException unless the drawable is a BitmapDrawable. The frame is kept
        // across image changes unless a reset is asked for or the frame is still empty.
        bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (resetCrop || crop.isEmpty()) resetCrop();
        invalidate();
    }

    public void setCropRatio(float ratio) {
        this.ratio = ratio;
        resetCrop();
        invalidate();
    }

    public Bitmap getCropImage() {
        // Rounds the frame to whole pixels and clamps it to the bitmap. Example: left 100.5 and
        // right 500 on a 500 px wide bitmap round to x 101 and width 400, which is cut to 500 -
        // 101 = 399. Sizes are at least 1, so createBitmap never gets zero.
        int x = Math.max(0, Math.round(crop.left));
        int y = Math.max(0, Math.round(crop.top));
        int w = Math.min(Math.round(crop.width()), bitmap.getWidth() - x);
        int h = Math.min(Math.round(crop.height()), bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
    }

    /**
     * The largest frame of the ratio, centred; the whole image when the ratio is free.
     */
    public final void resetCrop() {
        // With no bitmap there is nothing to size against, so the frame is left as it is.
        if (bitmap == null) return;
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (ratio > 0) {
            // Example: a 1000x2000 image with ratio 1 is narrower than the ratio (0.5 < 1), so h
            // becomes 1000 and the frame is offset 500 down.
            if (w / h > ratio) w = h * ratio;
            else h = w / ratio;
        }
        crop.set(0, 0, w, h);
        crop.offset((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2);
    }

    public final void resizeCrop(float factor) {
        // max lets the frame grow only until one side reaches the image edge. min keeps the
        // frame's longer side at least a tenth of the image's shorter side. Example: a 1000x800
        // image with a 400x400 frame gives max = min(2.5, 2) = 2 and min = 800 / 10 / 400 = 0.2.
        float max = Math.min(bitmap.getWidth() / crop.width(), bitmap.getHeight() / crop.height());
        float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f / Math.max(crop.width(), crop.height());
        factor = Math.max(min, Math.min(factor, max));
        float cx = crop.centerX();
        float cy = crop.centerY();
        float halfW = crop.width() * factor / 2;
        float halfH = crop.height() * factor / 2;
        crop.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
        // Scaling about the centre can push the frame past an edge. A zero move still runs the
        // clamping in moveCrop, which pulls the frame back inside.
        moveCrop(0, 0);
        invalidate();
    }

    /**
     * Moves the frame by (dx, dy) bitmap pixels, keeping it inside the image.
     */
    public final void moveCrop(float dx, float dy) {
        // Example: a frame with left 20 asked to move by dx -50 is limited to -20 and stops at the
        // left edge.
        dx = Math.max(-crop.left, Math.min(dx, bitmap.getWidth() - crop.right));
        dy = Math.max(-crop.top, Math.min(dy, bitmap.getHeight() - crop.bottom));
        crop.offset(dx, dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) return;
        // Fit scale, not fill, so the whole bitmap shows letterboxed and the mapped frame stays
        // within the drawn image.
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.drawBitmap(bitmap, matrix, null);
        matrix.mapRect(shown, crop);
        // Full-width bands above and below the frame, then bands left and right of it between its
        // top and bottom, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), shown.top, shadePaint);
        canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, shadePaint);
        canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, shadePaint);
        canvas.drawRect(shown, framePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        // The detector sees every event. A drag is applied only with exactly one pointer, so a
        // pinch does not also pan.
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            moveCrop((event.getX() - lastX) / scale, (event.getY() - lastY) / scale);
            invalidate();
        }
        // Updated on every event, including down, so the first move's delta starts from the touch
        // point.
        lastX = event.getX();
        lastY = event.getY();
        // Consumes every event once a bitmap is set, so the following move events keep arriving.
        return true;
    }
}
