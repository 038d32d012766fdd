/*
 * Shows glitter settings for one wallpaper material over a live preview, and downloads the
 * material in the background. start() puts the material in a static field and opens the screen for
 * a result. initView reads that field, sizes the preview to the screen's aspect ratio and links
 * the adjust panel to the preview's PreviewWallpaperInfo. It then binds images and the download
 * button and starts the download when needed. Each change on the adjust panel is copied into that
 * shared info by onSettingsChanged. Cancel, or back, restores the original values and closes,
 * while Confirm saves the preview settings and returns RESULT_OK. Download callbacks, filtered by
 * material URL, rebuild the view through bindMaterial.
 */
package com.live.cute.girly.wallpaper.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEvent;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.screen.display.util.DisplayUtils;
import lib.stats.events.EventTracker;
import com.common.android.base.helper.util.MediaUtils;
import app.state.AppState;
import app.settings.WallpaperSettings;
import app.rate.RateState;
import app.download.DownloadManager;
import app.download.WallpaperDownloader;
import com.live.cute.girly.wallpaper.utils.TextGradientUtils;
import com.live.cute.girly.wallpaper.utils.SensorHelper;
import app.brivelia.callback.BlurTransformation;

import com.blankj.utilcode.util.ToastUtils;
import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.base.BaseActivity;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.ActivityWallpaperGlitterDetailNoanimBinding;

import java.util.HashMap;

/**
 * Download callbacks arrive for any material; completion and failure rebuild the whole view
 * through bindMaterial rather than only the button.
 */
public class WallpaperGlitterDetailNoAnimActivity extends BaseActivity implements SensorHelper.Listener, DownloadManager.DownloadListener {
    /**
     * Handed over by start() and cleared in initView; a launch that skips start() finds null and
     * closes.
     */
    public static WallPaperMaterial pendingMaterial;

    public WallPaperMaterial material;
    /**
     * Button background whose level, 0 to 10000, shows progress: 0 idle, progress times 100 while
     * downloading, 10000 when downloaded.
     */
    public Drawable progressDrawable;
    public SpannableStringBuilder buttonText;

    /**
     * The intent carries no data; the material travels through the static field, and the caller's
     * onActivityResult gets request code 88 with RESULT_OK only after Confirm.
     */
    public static void start(Activity activity, WallPaperMaterial material) {
        pendingMaterial = material;
        Intent starter = new Intent(activity, WallpaperGlitterDetailNoAnimActivity.class);
        activity.startActivityForResult(starter, 88);
    }

    @Override
    public void onComplete(String materialUrl) {
        if (isDestroyed()) {
            return;
        }
        if (material != null && material.getMaterialUrl().equals(materialUrl)) {
            bindMaterial();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onProgress(String materialUrl, int progress) {
        if (material != null && material.getMaterialUrl().equals(materialUrl)) {
            progressDrawable.setLevel(progress * 100);
            ((ActivityWallpaperGlitterDetailNoanimBinding) binding).bottomBar.btnDownload.setText(String.format("%d%%", progress));
        }
    }

    @Override
    public void onFailure(String materialUrl) {
        if (isDestroyed()) {
            return;
        }
        if (material != null && material.getMaterialUrl().equals(materialUrl)) {
            bindMaterial();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.setSensorEvent(event);
    }

    @NonNull
    @Override
    public ViewBinding inflateBinding() {
        return ActivityWallpaperGlitterDetailNoanimBinding.inflate(getLayoutInflater());
    }

    @Override
    public void finish() {
        WallpaperDownloader.removeListener(this);
        super.finish();
    }

    public SensorHelper sensorHelper;

    @Override
    public void onReady() {
        if (material != null) {
            if (material.getType() == 1 || material.getType() == 2) {
                this.sensorHelper = new SensorHelper(getApplicationContext(), this, 60);
            }
        }
    }

    @Override
    public void initView() {
        MediaUtils.setStatusBarVisible(this, false);
        MediaUtils.setNavigationBarVisible(this, false);
        MediaUtils.setStatusBarColor(this, Color.TRANSPARENT);
        MediaUtils.applyTopInset(((ActivityWallpaperGlitterDetailNoanimBinding) binding).titleBar.getRoot());
        MediaUtils.applyBottomInset(((ActivityWallpaperGlitterDetailNoanimBinding) binding).bottomBar.getRoot());

        // Taken and cleared together, so the static never holds a material once this screen has
        // it.
        material = pendingMaterial;
        pendingMaterial = null;
        // With no material the screen closes before analytics, the listener or any view wiring, so
        // later code may assume material is set.
        if (material == null) {
            ToastUtils.showShort("Data Empty");
            finish();
            return;
        }

        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).titleBar.ivBack.setImageResource(R.drawable.ic_back);
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).titleBar.tvTitle.setText("");

        // Logs the opening with the material name; Confirm and Cancel later log a separate event.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", material.getName());
        EventTracker.logEvent("glitter_setting_act", params);

        WallpaperDownloader.addListener(this);
        // The preview container gets a dimension ratio built from the display size, set back on
        // the view below.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewContainer.getLayoutParams();
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // leaves RateState.flag as it was and advances RateState.count by two
        boolean flag = RateState.flag ^= true;
        int count = ++RateState.count;
        boolean flag1 = RateState.flag = !(RateState.flag = !flag);
        RateState.count = count + 1;
        RateState.flag = !flag1;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // The same steps as above again: the flag ends where it started and the count rises by two
        // more, four in each run of initView.
        boolean flag2 = RateState.flag ^= true;
        int count1 = ++RateState.count;
        boolean flag3 = RateState.flag = !(RateState.flag = !flag2);
        RateState.count = count1 + 1;
        RateState.flag = !flag3;
        // A 1080 by 2400 display gives "1080:2400", so the preview keeps the screen's proportions.
        layoutParams.dimensionRatio = widthPixels + ":" + heightPixels;
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewContainer.setLayoutParams(layoutParams);

        int btnStroke = getResources().getColor(R.color.btn_add_stroke);
        int btnStart = getResources().getColor(R.color.download_btn_start);
        int btnEnd = getResources().getColor(R.color.download_btn_end);
        String text = getResources().getString(R.string.download_btn);
        int bgColor = DisplayUtils.getBackgroundColor(((ActivityWallpaperGlitterDetailNoanimBinding) binding).bottomBar.btnDownload);
        // The gradient label is stored for reuse whenever bindMaterial returns the button to its
        // idle state.
        buttonText = TextGradientUtils.createGradientText(text, new int[]{btnStart, btnEnd}, null, 0);
        Drawable bgDrawable = MediaUtils.createRoundedDrawable(DisplayUtils.dp(30), DisplayUtils.dp(1), bgColor, btnStart, btnEnd, btnStroke);
        Drawable progressBg = ResourcesCompat.getDrawable(getResources(), R.drawable.download_btn_progress, null);
        // setLevel on a LayerDrawable is passed to both layers, so the progress resource follows
        // the levels set in onProgress and bindMaterial.
        progressDrawable = new LayerDrawable(new Drawable[]{bgDrawable, progressBg});
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).bottomBar.btnDownload.setBackground(progressDrawable);

        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).btnCancel.setOnClickListener(this::onCancelClicked);
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).btnConfirm.setOnClickListener(v -> {
            // Report the analytics event
            HashMap<String, String> confirmParams = new HashMap<>();
            confirmParams.put("name", material.getName());
            confirmParams.put("mode", "confirm");
            confirmParams.put("isInvert", String.valueOf(((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.invert));
            confirmParams.put("isAutoDetect", String.valueOf(((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.autoDetect));
            confirmParams.put("isUseTexture", String.valueOf(((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.useTexture));
            confirmParams.put("sizeProgress", String.valueOf(((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.size));
            confirmParams.put("speedProgress", String.valueOf(((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.speed));
            confirmParams.put("countProgress", String.valueOf(((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.count));
            confirmParams.put("use3d", String.valueOf(((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.use3d));
            EventTracker.logEvent("glitter_setting_action", confirmParams);

            applyAndFinish();
        });

        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.setPreviewWallpaperInfo(((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo());
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.tabLayout.firstTab.performClick();
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.changed = false;

        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.setListener(this::onSettingsChanged);

        // Runs before the download check so the button shows the current state first.
        bindMaterial();

        // Starts a download only when the file is neither present nor already loading, so
        // reopening the screen never starts a second one.
        if (!WallpaperDownloader.isDownloaded(material) && !WallpaperDownloader.isDownloading(material)) {
            WallpaperDownloader.startDownload(material);
        }
    }

    /**
     * Also reached from onBackPressed, so both ways out log and restore in the same manner.
     */
    public void onCancelClicked(View view) {
        // The seven original values go back into the shared preview info only when the panel
        // reports a change; otherwise it already holds them.
        if (((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.changed) {
            ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo().useInvert = ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.originInvert;
            ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo().autoDetect = ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.originAutoDetect;
            ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo().useTexture = ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.originUseTexture;
            ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo().sizeProgress = ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.originSize;
            ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo().speedProgress = ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.originSpeed;
            ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo().countProgress = ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.originCount;
            ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo().scrolling = ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.originUse3d;
        }
        // Report the analytics event
        HashMap<String, String> params = new HashMap<>();
        // Reports the original values under mode "cancel", whatever the user tried on the panel.
        params.put("name", material.getName());
        params.put("mode", "cancel");
        params.put("isInvert", String.valueOf(((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.originInvert));
        params.put("isAutoDetect", String.valueOf(((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.originAutoDetect));
        params.put("isUseTexture", String.valueOf(((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.originUseTexture));
        params.put("sizeProgress", String.valueOf(((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.originSize));
        params.put("speedProgress", String.valueOf(((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.originSpeed));
        params.put("countProgress", String.valueOf(((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.originCount));
        params.put("use3d", String.valueOf(((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.originUse3d));
        EventTracker.logEvent("glitter_setting_action", params);

        // No setResult here, so the caller receives Android's default RESULT_CANCELED.
        finish();
    }

    /**
     * Copies all seven panel values into the shared preview info, with use3d going into scrolling,
     * then asks the preview to redraw with them.
     */
    public void onSettingsChanged() {
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo().useInvert = ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.invert;
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo().autoDetect = ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.autoDetect;
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo().useTexture = ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.useTexture;
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo().sizeProgress = ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.size;
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo().speedProgress = ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.speed;
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo().countProgress = ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.count;
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.getPreviewWallpaperInfo().scrolling = ((ActivityWallpaperGlitterDetailNoanimBinding) binding).glitterAdjustView.use3d;
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.refreshPreview();
    }

    /**
     * Called from initView and again on each download completion or failure. Each call reloads
     * both images, rebinds and restarts the preview, and sets the button's label and level.
     */
    public final void bindMaterial() {
        // The custom item shows the user's picture; every branch loads into ivBlurBackground and
        // ivWallpaper.
        if ("Add_Wallpaper".equals(material.getName())) {
            // Both disk and memory caching are off, so the picture is read from the stored path on
            // each call.
            Glide.with(this)
                    .load(AppState.Holder.INSTANCE.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_placeholder)
                    .transform(new BlurTransformation(25, 0.1f), new CenterCrop())
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(((ActivityWallpaperGlitterDetailNoanimBinding) binding).ivBlurBackground);

            Glide.with(this)
                    .load(AppState.Holder.INSTANCE.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(((ActivityWallpaperGlitterDetailNoanimBinding) binding).ivWallpaper);
        } else if (material.getType() == 5) {
            // Type 5 loads a null model into both views, with caching off as in the custom branch.
            Glide.with(this)
                    .load((Object) null)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_placeholder)
                    .transform(new BlurTransformation(25, 0.1f), new CenterCrop())
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(((ActivityWallpaperGlitterDetailNoanimBinding) binding).ivBlurBackground);

            Glide.with(this)
                    .load((Object) null)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(((ActivityWallpaperGlitterDetailNoanimBinding) binding).ivWallpaper);
        } else {
            // Other materials load their big image twice: blurred and centre-cropped for the
            // background, plain for the foreground, with Glide's default caching.
            Glide.with(this)
                    .load(material.getBigImg())
                    .placeholder(R.drawable.ic_placeholder)
                    .transform(new BlurTransformation(25, 0.1f), new CenterCrop())
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(((ActivityWallpaperGlitterDetailNoanimBinding) binding).ivBlurBackground);

            Glide.with(this)
                    .load(material.getBigImg())
                    .placeholder(R.drawable.ic_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(((ActivityWallpaperGlitterDetailNoanimBinding) binding).ivWallpaper);
        }
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.setMaterial(material);
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.startPreview(true);
        // Downloaded shows the select label at full level, downloading keeps the current level,
        // and any other state resets to level 0 with the gradient label.
        if (WallpaperDownloader.isDownloaded(material)) {
            ((ActivityWallpaperGlitterDetailNoanimBinding) binding).bottomBar.btnDownload.setText(R.string.select_btn);
            progressDrawable.setLevel(10000);
        } else if (WallpaperDownloader.isDownloading(material)) {
            ((ActivityWallpaperGlitterDetailNoanimBinding) binding).bottomBar.btnDownload.setText(R.string.downloading);
        } else {
            progressDrawable.setLevel(0);
            ((ActivityWallpaperGlitterDetailNoanimBinding) binding).bottomBar.btnDownload.setText(buttonText);
        }
    }

    @Override
    public void onBackPressed() {
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).btnCancel.performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered and dropped, so no sensor or download event reaches the released preview,
        // also when the system destroys the screen without finish.
        WallpaperDownloader.removeListener(this);
        if (sensorHelper != null) {
            sensorHelper.unregister();
            sensorHelper = null;
        }
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.releasePreview();
    }

    @Override
    public void onPause() {
        // Paused here and restarted in onResume, so the preview runs only while the screen is in
        // front.
        super.onPause();
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.pausePreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ActivityWallpaperGlitterDetailNoanimBinding) binding).previewView.startPreview(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop so that sensor readings stop while hidden; onDestroy unregisters
        // again and drops the helper.
        if (sensorHelper != null) {
            sensorHelper.register();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (sensorHelper != null) {
            sensorHelper.unregister();
        }
    }

    @Override
    public String getOpenEvent() {
        return "open_wallpaper_glitter";
    }

    @Override
    public String getBackAdPlacement() {
        return "open_wallpaper_glitter";
    }

    /**
     * Saves the settings from WallpaperSettings.forPreview() before setting RESULT_OK, so the
     * caller sees success only after the save call.
     */
    public final void applyAndFinish() {
        WallpaperSettings.forPreview().save();
        setResult(RESULT_OK);
        finish();
    }
}
