/*
 * Shows a drawable through an image matrix that the user pans with one finger, pinch-zooms and
 * double-tap-zooms. On the first global layout that has a drawable, the image is centred and
 * scaled by the same size rules fitImage uses, and that scale is kept as fitScale. onTouchEvent
 * passes every event to a ScaleGestureDetector and a GestureDetector before its own drag handling.
 * touchMode turns dragging off while a pinch runs and back on shortly after. pivotX and pivotY
 * follow the drags and serve as the pinch centre.
 */
package com.live.cute.girly.wallpaper.views.colorview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class CustomImageview extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, ViewTreeObserver.OnGlobalLayoutListener {

    public Matrix matrix = new Matrix();
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public PointF lastTouch = new PointF();
    /**
     * Compared against modeNone and modeDrag. Only modeDrag lets ACTION_MOVE translate the matrix.
     */
    public int touchMode;
    public int modeNone = 1;
    public int modeDrag = 2;
    /**
     * Scale chosen by the last fit. Double tap and onScaleEnd compare the current scale against
     * it.
     */
    public float fitScale;
    public boolean firstLayout = true;
    public boolean doubleTapZoomed;
    public float maxScale = 10.0f;
    public float minScale = 0.6f;
    public float pivotX;
    public float pivotY;
    /**
     * Width of the left and right strips, a sixth of the view width, where a touch lets the parent
     * intercept the gesture.
     */
    public float edgeWidth;
    public float[] matrixValues = new float[9];
    public float baseOffset = 0.0f;
    public float doubleTapScale = 5.0f;
    // Last values applied by the detail screen's scale and rotation seek bars.
    public float currentScale = 1.0f;
    public float currentRotation;


    public CustomImageview(Context context) {
        this(context, null);
    }

    public CustomImageview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CustomImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                float focusX = event.getX();
                float focusY = event.getY();
                // Any scale other than fitScale, or a second double tap while zoomed, returns to
                // the fitted image. Only at exactly fitScale and not yet zoomed does a double tap
                // zoom in.
                if (getScale() > fitScale) {
                    fitImage();
                } else if (fitScale > getScale()) {
                    fitImage();
                } else if (doubleTapZoomed) {
                    fitImage();
                } else {
                    touchMode = modeDrag;
                    pivotX = getWidth() / 2;
                    pivotY = getHeight() / 2;
                    // Zooms around the tap point by the fixed doubleTapScale.
                    matrix.postScale(doubleTapScale, doubleTapScale, focusX, focusY);
                    setImageMatrix(matrix);
                    doubleTapZoomed = true;
                }
                return super.onDoubleTap(event);
            }
        });
    }

    /**
     * Starts from an identity matrix, so earlier pans, zooms and rotations are dropped. With no
     * drawable the image is left unscaled at the top-left.
     */
    public void fitImage() {
        doubleTapZoomed = false;
        matrix.reset();
        setImageMatrix(matrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            int imgWidth = drawable.getMinimumWidth();
            int imgHeight = drawable.getMinimumHeight();
            float scale = 1;
            // Example: a 2000x1000 image in a 1000x1500 view is wider only, so the scale is
            // 1000/2000 = 0.5.
            if (imgWidth > viewWidth && imgHeight < viewHeight) {
                scale = ((float) viewWidth) / ((float) imgWidth);
            } else if (imgHeight > viewHeight && imgWidth < viewWidth) {
                scale = ((float) viewHeight) / ((float) imgHeight);
            } else if (imgHeight > viewHeight && imgWidth > viewWidth) {
                scale = Math.min(((float) viewHeight) / ((float) imgHeight), ((float) viewWidth) / ((float) imgWidth));
            } else if (imgWidth < viewWidth && imgHeight < viewHeight) {
                scale = ((float) viewWidth) / ((float) imgWidth);
            }
            fitScale = scale;
            // Integer division happens before the float conversion. The unscaled image is centred
            // first, then scaled about the view centre so it stays centred. Example: 2000x1000 in
            // 1000x1500 translates by (-500, 250), then scales by 0.5 about (500, 750).
            float paddingX = (viewWidth - imgWidth) / 2;
            float paddingY = (viewHeight - imgHeight) / 2;
            matrix.postTranslate(paddingX, paddingY);
            matrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);
            setImageMatrix(matrix);
        }
    }

    /**
     * Reads matrix entry 0, the horizontal scale. This equals the zoom only while the matrix holds
     * uniform scaling and translation.
     */
    public float getScale() {
        matrix.getValues(matrixValues);
        return matrixValues[0];
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so layout callbacks stop once the view
        // leaves the window.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // firstLayout is cleared only at the end, so layout passes that find no drawable yet keep
        // retrying until one does.
        if (!firstLayout) return;
        edgeWidth = getWidth()/6;
        Drawable drawable = getDrawable();

        if (drawable == null) return;

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int imgWidth = drawable.getMinimumWidth();
        int imgHeight = drawable.getMinimumHeight();
        pivotX = getWidth()/2;
        pivotY = getHeight()/2;

        float scale = 1;
        if (imgWidth > viewWidth && imgHeight < viewHeight) {
            scale = ((float) viewWidth) / ((float) imgWidth);
        } else if (imgHeight > viewHeight && imgWidth < viewWidth) {
            scale = ((float) viewHeight) / ((float) imgHeight);
        } else if (imgHeight > viewHeight && imgWidth > viewWidth) {
            scale = Math.min(((float) viewHeight) / ((float) imgHeight), ((float) viewWidth) / ((float) imgWidth));
        } else if (imgWidth < viewWidth && imgHeight < viewHeight) {
            scale = ((float) viewWidth) / ((float) imgWidth);
        }

        fitScale = scale;

        float paddingX = (viewWidth - imgWidth) / 2;
        float paddingY = (viewHeight - imgHeight) / 2;

        matrix.postTranslate(paddingX, paddingY);
        matrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);

        setImageMatrix(matrix);

        firstLayout = false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Growth stops once the scale reaches maxScale, and shrinking stops at minScale. A single
        // step can pass the limit: scale 9.8 with factor 1.05 becomes 10.29.
        float scaleFactor = scaleDetector.getScaleFactor();
        if (scaleFactor > 1 && getScale() >= maxScale) {
            return true;
        }
        if (scaleFactor < 1 && getScale() <= minScale) {
            return true;
        }
        // If either pivot coordinate is zero, the view centre is used instead.
        if (pivotX != 0 && pivotY != 0) {
            matrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY);
            Log.e("scaleFactor", ""+scaleFactor);
        } else {
            matrix.postScale(scaleFactor, scaleFactor, getWidth() / 2, getHeight() / 2);
        }
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Pauses dragging so the pinch fingers' moves do not also pan the image.
        touchMode = modeNone;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Both branches turn dragging back on 200 ms after the pinch ends.
        if (getScale() < fitScale) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    touchMode = modeDrag;
                }
            }, 200);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    touchMode = modeDrag;
                }
            }, 200);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event first, including actions the switch ignores.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // The action is not masked, so secondary-pointer down and up events fall past both cases.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = modeDrag;
                // Touches near the left or right edge may be taken over by the parent
                if (event.getX() <= getWidth() - edgeWidth && event.getX() > edgeWidth) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                lastTouch.set(event.getX(), event.getY());

                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == modeDrag) {
                    float dX = event.getX() - lastTouch.x;
                    float dY = event.getY() - lastTouch.y;
                    pivotX = pivotX + dX;
                    pivotY = pivotY + dY;
                    matrix.postTranslate(dX, dY);
                    setImageMatrix(matrix);
                }
                // Kept current while dragging is off (pinch), so the first drag after it does not
                // jump by the distance moved meanwhile.
                lastTouch.set(event.getX(), event.getY());
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }



}
