/*
 * A FrameLayout that inflates a crop layout and shows the given bitmap in an MCCropImageView at a
 * fixed 9:16 ratio. Glide draws a blurred, center-cropped copy of the same bitmap behind it. The
 * crop button asks the image view for the cropped bitmap and passes it to the result listener, and
 * the cancel button calls onCancel. Listeners are set only after construction, so both button
 * handlers check for null when clicked.
 */
package com.live.cute.girly.wallpaper.ui.activity.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.live.cute.girly.wallpaper.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import app.brivelia.callback.BlurTransformation;

public class MCCropView extends FrameLayout {
    public Context context;
    public MCCropImageView cropImageView;
    public View cropButton;
    public ImageView previewImage;
    public View cancelButton;
    /**
     * Only the (Context, Bitmap) constructor sets this, and it does so before initView so both the
     * blur and the crop source use it.
     */
    public Bitmap bitmap;
    public CropResultListener resultListener;
    public CropAnalyticListener analyticListener;

    /**
     * Runs initView while bitmap is still null.
     */
    public MCCropView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * This constructor and the next one do not call initView, so no child views are inflated and
     * the view fields stay null.
     */
    public MCCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MCCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MCCropView(@NonNull Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gwp_layout_crop_image_view, this, true);

        previewImage = findViewById(R.id.ivc_preview);
        cropImageView = findViewById(R.id.ivc_crop);
        // Blurred copy of the image as the background
        Glide.with(this)
                .asBitmap()
                .load(bitmap)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .transform(new CenterCrop(), new BlurTransformation(25))
                .into(previewImage);
        cropButton = findViewById(R.id.tv_crop);
        cropButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crop is read at click time, so it reflects the current crop frame. With no
                // listener set, the result is dropped.
                Bitmap croppedBitmap = cropImageView.getCropImage();
                if (resultListener != null) {
                    resultListener.onCropped(croppedBitmap);
                }
            }
        });

        cancelButton = findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultListener != null) {
                    resultListener.onCancel();
                }
            }
        });
        // Wraps the bitmap with this view's resources so the drawable uses the display density.
        Drawable src = new BitmapDrawable(getResources(), bitmap);
        cropImageView.setSrcImageDrawable(src, true);
        cropImageView.setCropRatio(0);
        // 9f/16f evaluates to 0.5625, which matches the "9_16" label reported to analytics.
        cropImageView.setCropRatio(9f/16f);
        // When initView runs from a constructor, no listener can be set yet, so this branch fires
        // only if initView is called again later.
        if(analyticListener != null) {
            analyticListener.onRatioChosen("9_16");
        }
    }

    public void setCropViewAnalyticListener(CropAnalyticListener listener) {
        this.analyticListener = listener;
        // initView ran before any listener could be set, so the fixed ratio is reported here.
        if (listener != null) {
            listener.onRatioChosen("9_16");
        }
    }

    /**
     * Replaces any earlier listener; Crop_Activity sets a CropResultHandler here right after
     * constructing the view.
     */
    public void setOnResultBmpListener(CropResultListener listener) {
        this.resultListener = listener;
    }

    public interface CropResultListener {

        /**
         * Receives whatever getCropImage returned when the crop button was pressed.
         */
        void onCropped(Bitmap result);

        void onCancel();
    }

    public interface CropAnalyticListener {
        void onRatioChosen(String ratio);
    }
}
