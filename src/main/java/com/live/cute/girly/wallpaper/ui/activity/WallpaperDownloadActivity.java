/*
 * Downloads one wallpaper material while showing a live preview of it, and closes with RESULT_OK
 * once the file is there. initView takes the material from the static pendingMaterial, builds a
 * layered button background and then clicks the download button itself, which either finishes at
 * once for a downloaded material or starts the download. WallpaperDownloader reports progress,
 * completion and failure to every listener, so each callback checks the material URL before it
 * changes the button's level and label. The lifecycle methods pause, resume and release the
 * preview. For material types 1 and 2 they also register and unregister a SensorHelper whose
 * readings feed the preview.
 */
package com.live.cute.girly.wallpaper.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEvent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

import com.screen.display.util.DisplayUtils;
import com.common.android.base.helper.util.MediaUtils;
import app.download.DownloadManager;
import app.download.WallpaperDownloader;
import com.live.cute.girly.wallpaper.utils.TextGradientUtils;
import com.live.cute.girly.wallpaper.utils.SensorHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.base.BaseActivity;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.ActivityWallpaperDownloadBinding;

/**
 * Download callbacks arrive for any material, so each one compares its URL with material before
 * touching the views.
 */
public class WallpaperDownloadActivity extends BaseActivity implements DownloadManager.DownloadListener, SensorHelper.Listener {
    /**
     * Read once by initView and cleared there, so a launch without a freshly set value finds null,
     * shows the empty-data toast and closes.
     */
    public static WallPaperMaterial pendingMaterial;

    public WallPaperMaterial material;
    /**
     * Layered button background whose level, from 0 to 10000, shows progress: 0 when idle,
     * progress times 100 while downloading, and 10000 when done.
     */
    public Drawable progressDrawable;
    /**
     * Gradient-coloured idle label, built once in initView and reused whenever the button returns
     * to its start state.
     */
    public SpannableStringBuilder buttonText;
    @Override
    public String getOpenEvent() {
        return "open_wallpaper_download";
    }
    @Override
    public String getBackAdPlacement() {
        return "open_wallpaper_glitter";
    }
    @Override
    public void onComplete(String materialUrl) {
        if (isDestroyed()){
            return;
        }
        if (material!=null&&material.getMaterialUrl().equals(materialUrl)) {
            // Type 5 closes the screen with RESULT_OK when the download completes, instead of
            // switching the button to its select state.
            if (material.getType() == 5){
                Toast.makeText(WallpaperDownloadActivity.this, "Download complete !", Toast.LENGTH_LONG).show();
                finishWithResult();
            }else {
                refreshDownloadButton();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onProgress(String materialUrl, int progress) {
        if (material!=null&&material.getMaterialUrl().equals(materialUrl)) {
            progressDrawable.setLevel(progress * 100);
            ((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload.setText(String.format("%d%%", progress));
        }
    }

    @Override
    public void onFailure(String materialUrl) {
        if (isDestroyed()){
            return;
        }
        if (material!=null&&material.getMaterialUrl().equals(materialUrl)) {
            refreshDownloadButton();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        ((ActivityWallpaperDownloadBinding) binding).previewView.setSensorEvent(event);
    }

    @NonNull
    @Override
    public ViewBinding inflateBinding() {
        return ActivityWallpaperDownloadBinding.inflate(getLayoutInflater());
    }

    @Override
    public void finish() {
        super.finish();
    }

    public SensorHelper sensorHelper;

    @Override
    public void onReady() {
        if (material!=null){
            if (material.getType()==1||material.getType()==2){
                this.sensorHelper = new SensorHelper(getApplicationContext(), this, 60);
            }
        }
    }

    @Override
    public void initView() {
        MediaUtils.setStatusBarVisible(this,false);
        MediaUtils.setNavigationBarVisible(this,false);
        MediaUtils.setStatusBarColor(this,Color.TRANSPARENT);

        MediaUtils.applyTopInset(((ActivityWallpaperDownloadBinding) binding).titleBar.getRoot());
        MediaUtils.applyBottomInset(((ActivityWallpaperDownloadBinding) binding).bottomBar.getRoot());

        material = pendingMaterial;
        pendingMaterial = null;
        // The screen closes before the listener is added or the button is wired, so nothing later
        // runs without a material.
        if (material == null) {
            ToastUtils.showShort("Data Empty");
            finish();
            return;
        }

        ((ActivityWallpaperDownloadBinding) binding).titleBar.ivBack.setImageResource(R.drawable.ic_back);
        ((ActivityWallpaperDownloadBinding) binding).titleBar.ivBack.setOnClickListener(v -> finish());
        ((ActivityWallpaperDownloadBinding) binding).titleBar.tvTitle.setText(R.string.download_btn);

        // Added before the click below, so progress from a download started by that click reaches
        // this screen.
        WallpaperDownloader.addListener(this);
        ((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload.setOnClickListener(v -> {
            // A downloaded material ends the screen with RESULT_OK; otherwise a download starts
            // only if none is running, so repeated taps never start a second one.
            if (WallpaperDownloader.isDownloaded(material)) {
                WallpaperDownloader.getDownloadPath(material);
                finishWithResult();
                return;
            }
            if (!WallpaperDownloader.isDownloading(material)){
                WallpaperDownloader.startDownload(material);
            }
        });
        int btnStroke = getResources().getColor(R.color.btn_add_stroke);
        int btnStart = getResources().getColor(R.color.download_btn_start);
        int btnEnd = getResources().getColor(R.color.download_btn_end);
        String text = getResources().getString(R.string.download_btn);
        int bgColor = DisplayUtils.getBackgroundColor(((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload);
        buttonText = TextGradientUtils.createGradientText(text,new int[]{btnStart,btnEnd}, null,0);
        Drawable bgDrawable = MediaUtils.createRoundedDrawable(DisplayUtils.dp(30), DisplayUtils.dp(1), bgColor, btnStart, btnEnd, btnStroke);
        Drawable progressBg = ResourcesCompat.getDrawable(getResources(), R.drawable.download_btn_progress, null);
        // setLevel on a LayerDrawable is passed to both layers, which lets the progress resource
        // follow the levels set in onProgress and refreshDownloadButton.
        progressDrawable = new LayerDrawable(new Drawable[]{bgDrawable,progressBg});
        ((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload.setBackground(progressDrawable);

        // Sets the label and level from the current state before the click below can change that
        // state.
        refreshDownloadButton();

        // starts the download right away, or finishes if it is already there
        ((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload.performClick();

        ((ActivityWallpaperDownloadBinding) binding).bottomBar.favoriteButton.setVisibility(View.INVISIBLE);
        ((ActivityWallpaperDownloadBinding) binding).bottomBar.previewButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebinds and restarts the preview, then chooses one of three states. Downloaded shows the
     * select label at full level. Downloading shows the downloading label and keeps the current
     * level. Otherwise the gradient label shows at level 0.
     */
    public final void refreshDownloadButton() {
        ((ActivityWallpaperDownloadBinding) binding).previewView.setMaterial(material);
        ((ActivityWallpaperDownloadBinding) binding).previewView.startPreview(true);
        if (WallpaperDownloader.isDownloaded(material)) {
            ((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload.setText(R.string.select_btn);
            progressDrawable.setLevel(10000);
        } else if (WallpaperDownloader.isDownloading(material)){
            ((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload.setText(R.string.downloading);
        }else {
            progressDrawable.setLevel(0);
            ((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload.setText(buttonText);
        }
    }

    public final void finishWithResult() {
        // Only this path reports RESULT_OK; leaving by the title arrow or the back button keeps
        // Android's default RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered again and dropped, so no sensor or download callback reaches the released
        // preview.
        WallpaperDownloader.removeListener(this);
        if (sensorHelper!=null){
            sensorHelper.unregister();
            sensorHelper = null;
        }
        ((ActivityWallpaperDownloadBinding) binding).previewView.releasePreview();
    }

    @Override
    public void onPause() {
        // Paused here and restarted in onResume, so the preview runs only while the screen is in
        // front.
        super.onPause();
        ((ActivityWallpaperDownloadBinding) binding).previewView.pausePreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ActivityWallpaperDownloadBinding) binding).previewView.startPreview(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop so that sensor readings stop while the screen is hidden; onDestroy
        // unregisters again and drops the helper.
        if (sensorHelper!=null){
            sensorHelper.register();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (sensorHelper!=null){
            sensorHelper.unregister();
        }
    }
}
