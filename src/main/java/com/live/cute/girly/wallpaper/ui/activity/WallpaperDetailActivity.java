/*
 * Shows a swipeable detail screen for wallpaper materials and lets the user favourite, download,
 * edit and apply the material on the current page. The view-model's material list feeds the pager
 * adapter. Each settled page runs updateUi, which stores that page's material in the shared
 * material field and redraws the bottom bar from its download state. Action and preview taps
 * branch on material type and download state into a reward dialog or an interstitial, then a
 * download or editor screen, and finally a setting chooser whose choices reach the static apply
 * helpers that write WallpaperSettings into AppState. Download callbacks drive the progress-styled
 * action button, while colour materials (type 5) switch to an edit layout with scale and rotate
 * sliders and an inner HSV colour picker.
 */
package com.live.cute.girly.wallpaper.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.common.AppHelpers;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.live.cute.girly.wallpaper.R;
import app.ads.manager.format.InterstitialAdManager;
import app.ads.manager.format.RemoteConfig;
import com.live.cute.girly.wallpaper.ads.manager.RewardAdManager;
import app.state.AppState;
import com.live.cute.girly.wallpaper.base.BaseActivity;
import com.live.cute.girly.wallpaper.data.database.WallpaperDatabase;
import com.live.cute.girly.wallpaper.data.model.FavoriteWallpaper;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import app.wallpaper.favorite.FavoriteRepository;
import app.settings.SettingsBase;
import app.settings.WallpaperSettings;
import com.live.cute.girly.wallpaper.databinding.ActivityWallpaperDetailBinding;
import app.download.DownloadManager;
import app.download.WallpaperDownloader;
import app.wallpaper.detail.AlphaSliderTouchListener;
import app.wallpaper.detail.ColorPanelLayoutListener;
import app.wallpaper.detail.DetailControls;
import app.wallpaper.detail.DetailLoadTask;
import app.wallpaper.detail.HueSliderTouchListener;
import app.wallpaper.detail.SaturationValueTouchListener;
import app.wallpaper.detail.WallpaperSaveActions;
import com.live.cute.girly.wallpaper.ui.activity.colorwallpaper.ColorBean;
import com.live.cute.girly.wallpaper.ui.adapters.WallPaperDetailAdapter;
import com.live.cute.girly.wallpaper.ui.dialog.DownloadRewardDialog;
import com.live.cute.girly.wallpaper.ui.listener.RewardClickListener;
import com.live.cute.girly.wallpaper.ui.dialog.WallpaperSettingChooserDialog;
import com.live.cute.girly.wallpaper.ui.viewmodel.WallPaperListViewModel;
import com.live.cute.girly.wallpaper.utils.JsonUtil;
import com.live.cute.girly.wallpaper.utils.SensorHelper;
import com.live.cute.girly.wallpaper.utils.TextGradientUtils;
import com.live.cute.girly.wallpaper.views.colorpicker.ColorPickerListener;
import com.live.cute.girly.wallpaper.views.colorview.ColorPlateView;
import com.live.cute.girly.wallpaper.views.colorview.CustomImageview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class WallpaperDetailActivity extends BaseActivity implements DownloadManager.DownloadListener, SensorHelper.Listener {

    // ── Fields ────────────────────────────────────────────────────────────────
    public SpannableStringBuilder buttonText;
    /**
     * Set to 0, 1 or 2 around interstitial shows; onActivityResult resets it to 0 for any request
     * code other than 153 and 88.
     */
    public int applyState;
    /**
     * Obtained through getInstance and initialised in initView; onRewardConfirm shows its rewarded
     * ads.
     */
    public RewardAdManager adManager;
    /**
     * Cleared by the next onResume, which then finishes the apply only if
     * AppHelpers.isOwnLiveWallpaperActive() is true.
     */
    public boolean pendingResume;
    public WallPaperListViewModel viewModel;
    public WallPaperDetailAdapter adapter;
    /**
     * Pager position restored after each list submission: the intent's material_index on the first
     * load, and the pager's own current item on later loads.
     */
    public int currentIndex;
    /**
     * Material of the page last accepted by updateUi; most actions read it, and several re-resolve
     * it from the pager's current item while it is still null.
     */
    public WallPaperMaterial material;
    /**
     * Built lazily and shared by showSettingChooser and checkDownloadOrApply; each of them sets
     * its own listener before showing it.
     */
    public WallpaperSettingChooserDialog.Builder settingChooser;
    public SensorHelper sensorHelper;
    /**
     * Time of the last accepted favourite tap, used for a 200 ms debounce.
     */
    public long lastClickTime;
    /**
     * Selects the favorite_ prefixed analytics keys in getRewardKey and in the default branch of
     * getStatsKey.
     */
    public boolean openedFromFavorites;
    /**
     * Background of the action button; its level runs from 0 (not downloaded) through progress ×
     * 100 to 10000 (downloaded).
     */
    public Drawable progressDrawable;
    /**
     * True until the first non-empty list arrives, so only that first load uses the index from the
     * intent.
     */
    public boolean firstLoad = true;
    public boolean isColorPickerVisible = false;
    public boolean isScaleVisible = false;
    public boolean isRotateVisible = false;
    public boolean isFlipMode = false;
    /**
     * Parsed and returned by fetchBackgroundColor as soon as the request has been started.
     */
    public String defaultColorHex = "#666666";
    /**
     * Last colour applied behind the image, either picked in the panel or fetched from the
     * material URL; 0 until one of those happens.
     */
    public int backgroundColor = 0;

    /**
     * Handed to every ColorPickerPanel; paints the chosen colour behind the image and records it
     * in backgroundColor.
     */
    public ColorPickerListener colorPickerListener = new ColorPickerListener() {
        @Override
        public void onColorChanged(ColorPickerPanel panel, int color) {
            ((ActivityWallpaperDetailBinding) binding).view.setBackgroundColor(color);
            backgroundColor = color;
        }
    };

    // ── Static helpers ────────────────────────────────────────────────────────

    public static String saveBitmapToFile(String dir, Bitmap bitmap) {
        // The file name is fixed, so each call overwrites the previous colour wallpaper saved in
        // the same dir.
        File file = new File(dir, "wallpaper_color.png");
        try {
            // A failure here is only printed; the FileOutputStream below still tries to create or
            // open the file itself.
            file.createNewFile();
        } catch (IOException e) {
            System.out.println("\u5728\u4fdd\u5b58\u56fe\u7247\u65f6\u51fa\u9519\uff1a" + e.toString());
        }
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If the stream could not be opened it is null, compress throws, and the error string is
        // returned. The same happens for any compress failure, and for a close that fails.
        try {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                throw new IOException("compress failed");
            }
        } catch (Exception e) {
            try {
                stream.close();
            } catch (Exception ignored) {
            }
            return "create_bitmap_error";
        }
        try {
            // Reached only after a successful compress; a flush failure is printed and the method
            // still goes on to close.
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "create_bitmap_error";
        }
        // The success toast appears only after compress, flush and close have all returned without
        // an error result.
        ToastUtils.showShort("Created successfully");
        // The returned path is dir and the file name joined with no separator between them, so it
        // names the written file only when dir already ends in one.
        return dir + "wallpaper_color.png";
    }

    /**
     * The extra keys must match the ones read in initView.
     */
    public static void start(Context context, int materialType, int materialGroupIndex, int materialIndex, boolean isFavorite) {
        Intent intent = new Intent(context, WallpaperDetailActivity.class);
        intent.putExtra("material_type", materialType);
        intent.putExtra("material_group_index", materialGroupIndex);
        intent.putExtra("material_index", materialIndex);
        intent.putExtra("is_favorite", isFavorite);
        context.startActivity(intent);
    }

    /**
     * Builds home-screen WallpaperSettings from the current material and publishes them through
     * the view-model's AppState, with the live_lock flag set in both the prefs and the liveLock
     * LiveData, then hands over to finishApply. Nothing happens while material is null.
     */
    public static void applyAsLive(WallpaperDetailActivity activity, boolean fromOption) {
        if (activity.material != null) {
            WallpaperSettings settings = WallpaperSettings.forHome();
            // Type 1 copies its glitter values from the preview settings. Other types get their
            // type and cache path from the material. imageUrl is always the big image.
            if (activity.material.getType() == 1) {
                SettingsBase previewSettings = WallpaperSettings.forPreview();
                settings.type = previewSettings.type;
                settings.path = previewSettings.path;
                settings.copyGlitterFrom(previewSettings);
            } else {
                settings.type = AppHelpers.wallpaperType(activity.material);
                settings.path = WallpaperDownloader.getDownloadPath(activity.material);
            }
            settings.imageUrl = activity.material.getBigImg();
            AppState session = activity.viewModel.settings;
            // prepare is called after every field has been filled and before the settings object
            // is handed to AppState.
            settings.prepare();
            session.homeSettings.setValue(settings);
            // The prefs flag and the liveLock LiveData are set together, so both hold true after
            // the apply.
            session.prefs.putBoolean("live_lock", true);
            session.liveLock.setValue(Boolean.TRUE);
            activity.finishApply(fromOption);
        }
    }

    /**
     * Lock-screen counterpart of applyAsLive. It publishes into lockSettings and, when the live
     * wallpaper is already active, finishes the apply with fromOption fixed at true.
     */
    public static void applyAsWallpaper(WallpaperDetailActivity activity) {
        if (activity.material != null) {
            WallpaperSettings settings = WallpaperSettings.forLock();
            if (activity.material.getType() == 1) {
                // The Add_Wallpaper entry takes its path from AppState's stored path and fixes the
                // type at 1; other type 1 materials copy type and path from the preview settings.
                if (activity.material.getName().equals("Add_Wallpaper")) {
                    SettingsBase previewSettings = WallpaperSettings.forPreview();
                    settings.type = 1;
                    settings.path = AppState.Holder.INSTANCE.getPath();
                    settings.copyGlitterFrom(previewSettings);
                } else {
                    SettingsBase previewSettings = WallpaperSettings.forPreview();
                    settings.type = previewSettings.type;
                    settings.path = previewSettings.path;
                    settings.copyGlitterFrom(previewSettings);
                }
            } else {
                settings.type = AppHelpers.wallpaperType(activity.material);
                settings.path = WallpaperDownloader.getDownloadPath(activity.material);
            }
            settings.imageUrl = activity.material.getBigImg();
            AppState session = activity.viewModel.settings;
            settings.prepare();
            // lockSettings is published before the active-wallpaper check, so the picker route
            // below also starts from the new settings.
            session.lockSettings.setValue(settings);
            // The apply happens here only when AppHelpers.isOwnLiveWallpaperActive() is true. Otherwise AppHelpers.openLiveWallpaperPicker is called
            // instead.
            if (!AppHelpers.isOwnLiveWallpaperActive()) {
                AppHelpers.openLiveWallpaperPicker(activity);
            } else {
                activity.finishApply(true);
            }
        }
    }

    /**
     * Renders view into a new ARGB_8888 bitmap of the view's current size over a solid fill of
     * color. A view that has not been laid out yet reports a width or height of 0, and
     * Bitmap.createBitmap then throws IllegalArgumentException.
     */
    public static Bitmap captureView(WallpaperDetailActivity activity, View view, int color) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        // layout pins the view at the origin with its own size, so draw paints it from the
        // bitmap's top-left corner.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Variant of applyAsLive for an image file on disk: path serves as both the cache path and
     * imageUrl, and material only has to be non-null.
     */
    public static void applyAsLiveFromPath(WallpaperDetailActivity activity, boolean fromOption, String path) {
        if (activity.material != null) {
            WallpaperSettings settings = WallpaperSettings.forHome();
            SettingsBase previewSettings = WallpaperSettings.forPreview();
            // Colour wallpapers are static: type 1, and only the invert flag from the preview.
            settings.type = 1;
            settings.path = path;
            settings.copyInvertOnlyFrom(previewSettings);
            settings.imageUrl = path;
            AppState session = activity.viewModel.settings;
            settings.prepare();
            session.homeSettings.setValue(settings);
            session.prefs.putBoolean("live_lock", true);
            session.liveLock.setValue(Boolean.TRUE);
            activity.finishApply(fromOption);
        }
    }

    /**
     * Lock-screen variant of applyAsLiveFromPath, with the same active-wallpaper check as
     * applyAsWallpaper.
     */
    public static void applyAsWallpaperFromPath(WallpaperDetailActivity activity, String path) {
        if (activity.material != null) {
            WallpaperSettings settings = WallpaperSettings.forLock();
            SettingsBase previewSettings = WallpaperSettings.forPreview();
            // Type 1 and only the invert flag from the preview, the same as the home-screen path
            // variant.
            settings.type = 1;
            settings.path = path;
            settings.copyInvertOnlyFrom(previewSettings);
            settings.imageUrl = path;
            AppState session = activity.viewModel.settings;
            settings.prepare();
            session.lockSettings.setValue(settings);
            if (!AppHelpers.isOwnLiveWallpaperActive()) {
                AppHelpers.openLiveWallpaperPicker(activity);
            } else {
                activity.finishApply(true);
            }
        }
    }

    /**
     * Forwards to the instance method openMainAfterApply.
     */
    public static void callOpenMainAfterApply(WallpaperDetailActivity activity) {
        activity.openMainAfterApply();
    }

    /**
     * Shows the shared chooser with a DetailControls listener; does nothing while material is
     * null.
     */
    public static void showSettingChooser(WallpaperDetailActivity activity) {
        if (activity.material != null) {
            // The builder is created once per activity and reused; each caller sets its own
            // listener before showing it (colour items set WallpaperSaveActions).
            if (activity.settingChooser == null) {
                activity.settingChooser = new WallpaperSettingChooserDialog.Builder(activity);
            }
            activity.settingChooser.setListener(new DetailControls(activity));
            activity.settingChooser.show();
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @NonNull
    @Override
    public ViewBinding inflateBinding() {
        // Every use of binding in this class casts it to ActivityWallpaperDetailBinding, so this
        // must inflate that layout and no other.
        return ActivityWallpaperDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Wires every control of the detail layout, registers this activity as a downloader listener
     * and builds the action button's progress background. It reads the starting page and the
     * favourites flag from the intent but loads no data itself; onReady starts observing the
     * material list.
     */
    @Override
    public void initView() {
        // Hides both system bars and clears the status bar colour; the inset helpers keep the top
        // and bottom bars clear of the system areas.
        AppHelpers.setStatusBarVisible(this, false);
        AppHelpers.setNavigationBarVisible(this, false);
        AppHelpers.setStatusBarColor(this, 0);
        AppHelpers.applyTopInset(((ActivityWallpaperDetailBinding) binding).topBarBinding.getRoot());
        AppHelpers.applyBottomInset(((ActivityWallpaperDetailBinding) binding).detailBottomBinding.getRoot());
        // Reset UI state
        isColorPickerVisible = false;
        isScaleVisible = false;
        isRotateVisible = false;
        isFlipMode = false;
        ((ActivityWallpaperDetailBinding) binding).colorPickerLayout.getRoot().setVisibility(View.GONE);

        // The ad manager is initialised here, before any reward dialog can call adManager.show.
        adManager = RewardAdManager.getInstance(this);
        adManager.init();

        Intent intent = getIntent();
        intent.getIntExtra("material_type", 0);
        intent.getIntExtra("material_group_index", 0);
        // Defaults to page 0 when the caller did not use start and so gave no index.
        currentIndex = intent.getIntExtra("material_index", 0);
        openedFromFavorites = intent.getBooleanExtra("is_favorite", false);

        // Scoped to this activity through ViewModelProvider, so the material list survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(WallPaperListViewModel.class);
        adapter = new WallPaperDetailAdapter(this);

        ((ActivityWallpaperDetailBinding) binding).viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        ((ActivityWallpaperDetailBinding) binding).viewPager2.setAdapter(adapter);
        ((ActivityWallpaperDetailBinding) binding).viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The material and buttons are refreshed before the adapter is told the new
                // position.
                refreshCurrent();
                adapter.setCurrentPosition(position);
            }
        });

        ((ActivityWallpaperDetailBinding) binding).topBarBinding.ivBack.setImageResource(R.drawable.ic_detail_back);
        ((ActivityWallpaperDetailBinding) binding).topBarBinding.ivBack.setOnClickListener(v -> finish());

        ((ActivityWallpaperDetailBinding) binding).topBarBinding.shareButton.setImageResource(R.drawable.ic_detail_share);
        ((ActivityWallpaperDetailBinding) binding).topBarBinding.shareButton.setOnClickListener(v -> {
            AppHelpers.logEvent("detail_click_share");
            AppHelpers.shareApp(this);
        });
        // The contains check keeps a repeated initView from registering this activity twice;
        // onCleanup removes the registration.
        WallpaperDownloader manager = WallpaperDownloader.Holder.INSTANCE;
        if (!manager.listeners.contains(this)) {
            manager.listeners.add(this);
        }
        ((ActivityWallpaperDetailBinding) binding).detailBottomBinding.actionButton.setOnClickListener(v -> {
            // A tap before any page has been resolved does nothing.
            WallPaperMaterial material = this.material;
            if (material == null) return;
            if (material.getType() == 5) {// color
                checkDownloadOrApply();
            } else {
                // While a swipe is dragging or settling, material may still belong to the previous
                // page, so the tap is ignored until the pager is idle.
                if (((ActivityWallpaperDetailBinding) binding).viewPager2.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
                    return;
                }
                applyOrDownload();
            }
        });
        ((ActivityWallpaperDetailBinding) binding).detailBottomBinding.previewButton.setOnClickListener(this::onPreviewClick);
        ((ActivityWallpaperDetailBinding) binding).imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image closes the colour picker without touching the edit controls.
                isColorPickerVisible = false;
                ((ActivityWallpaperDetailBinding) binding).colorPickerLayout.getRoot().setVisibility(View.GONE);
            }
        });
        ((ActivityWallpaperDetailBinding) binding).colorEditLayout.colorItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first item of the colour edit layout closes the screen.
                finish();
            }
        });
        ((ActivityWallpaperDetailBinding) binding).colorEditLayout.colorItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the scale row (colorItem8); INVISIBLE keeps its layout space, so the
                // other items do not shift.
                isScaleVisible = !isScaleVisible;
                if (isScaleVisible) {
                    ((ActivityWallpaperDetailBinding) binding).colorEditLayout.colorItem8.setVisibility(View.VISIBLE);
                } else {
                    ((ActivityWallpaperDetailBinding) binding).colorEditLayout.colorItem8.setVisibility(View.INVISIBLE);
                }
            }
        });
        ((ActivityWallpaperDetailBinding) binding).colorEditLayout.colorItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the rotate row (colorItem9) in the same way as the scale toggle.
                isRotateVisible = !isRotateVisible;
                if (isRotateVisible) {
                    ((ActivityWallpaperDetailBinding) binding).colorEditLayout.colorItem9.setVisibility(View.VISIBLE);
                } else {
                    ((ActivityWallpaperDetailBinding) binding).colorEditLayout.colorItem9.setVisibility(View.INVISIBLE);
                }
            }
        });
        ((ActivityWallpaperDetailBinding) binding).colorEditLayout.colorItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides every control and shows llTemp, a full-screen tap target whose click
                // brings back the bottom bar and the edit layout; the picker stays closed.
                isColorPickerVisible = false;
                ((ActivityWallpaperDetailBinding) binding).detailBottomBinding.getRoot().setVisibility(View.GONE);
                ((ActivityWallpaperDetailBinding) binding).colorEditLayout.getRoot().setVisibility(View.GONE);
                ((ActivityWallpaperDetailBinding) binding).llTemp.setVisibility(View.VISIBLE);
                ((ActivityWallpaperDetailBinding) binding).colorPickerLayout.getRoot().setVisibility(View.GONE);
            }
        });
        ((ActivityWallpaperDetailBinding) binding).llTemp.setOnClickListener(new View.OnClickListener() {
            // Restores the bars hidden by colorItem4 and removes the tap target again.
            @Override
            public void onClick(View v) {
                ((ActivityWallpaperDetailBinding) binding).detailBottomBinding.getRoot().setVisibility(View.VISIBLE);
                ((ActivityWallpaperDetailBinding) binding).colorEditLayout.getRoot().setVisibility(View.VISIBLE);
                ((ActivityWallpaperDetailBinding) binding).llTemp.setVisibility(View.GONE);
            }
        });

        ((ActivityWallpaperDetailBinding) binding).colorEditLayout.colorItem5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the image to fit the view and fetches the material's background colour
                // again, discarding a colour picked by hand.
                if (material != null) {
                    ((ActivityWallpaperDetailBinding) binding).imageView.fitImage();
                    fetchBackgroundColor(material.getMaterialUrl());
                }
            }
        });

        ((ActivityWallpaperDetailBinding) binding).colorEditLayout.colorItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip mode shows or hides the two text overlays and always closes the colour
                // picker.
                isFlipMode = !isFlipMode;
                isColorPickerVisible = false;
                ((ActivityWallpaperDetailBinding) binding).colorPickerLayout.getRoot().setVisibility(View.GONE);
                if (isFlipMode) {
                    ((ActivityWallpaperDetailBinding) binding).txtCustomText.setVisibility(View.VISIBLE);
                    ((ActivityWallpaperDetailBinding) binding).loadingMessage.setVisibility(View.VISIBLE);
                } else {
                    ((ActivityWallpaperDetailBinding) binding).txtCustomText.setVisibility(View.GONE);
                    ((ActivityWallpaperDetailBinding) binding).loadingMessage.setVisibility(View.GONE);
                }
            }
        });

        ((ActivityWallpaperDetailBinding) binding).colorEditLayout.alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This bar scales the image between the view's minimum and maximum scale around
                // its pivot.
                CustomImageview view = ((ActivityWallpaperDetailBinding) binding).imageView;
                // Scale between min and max around the image pivot
                float maxScale = view.maxScale;
                float minScale = view.minScale;
                // Progress maps linearly onto minScale..maxScale: with min 1, max 3 and progress
                // 50 the target is 2.
                float targetScale = (maxScale - minScale) * (progress / 100.0F) + minScale;
                // postScale multiplies onto the existing matrix, so the absolute target becomes a
                // relative step: going from currentScale 1.5 to 2 needs a factor of about 1.33.
                float factor = targetScale / view.currentScale;
                Log.e("deg", "" + factor);
                view.matrix.postScale(factor, factor, view.pivotX, view.pivotY);
                // currentScale must follow every change, or the next factor is worked out against
                // a stale value and the image drifts.
                view.currentScale = targetScale;
                view.setImageMatrix(view.matrix);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ((ActivityWallpaperDetailBinding) binding).colorEditLayout.brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This bar rotates the image around the same pivot the scale bar uses.
                CustomImageview view = ((ActivityWallpaperDetailBinding) binding).imageView;
                // Rotate by the change since the last progress value
                float rotation = seekBar.getProgress();
                // postRotate adds to the current rotation, so only the change is applied: moving
                // from 10 to 30 rotates by 20 degrees, and going back to 10 by −20.
                float delta = rotation - view.currentRotation;
                view.matrix.postRotate(delta, view.pivotX, view.pivotY);
                view.currentRotation = rotation;
                view.setImageMatrix(view.matrix);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ((ActivityWallpaperDetailBinding) binding).detailBottomBinding.favoriteButton.setOnClickListener(this::onFavoriteClick);
        // Gradient colours, stroke colour and label for the download state of the action button.
        int colorStart = getResources().getColor(R.color.download_btn_start);
        int colorEnd = getResources().getColor(R.color.download_btn_end);
        int colorStroke = getResources().getColor(R.color.btn_add_stroke);
        String text = getResources().getString(R.string.download_btn);
        int bgColor = com.screen.display.util.DisplayUtils.getBackgroundColor(((ActivityWallpaperDetailBinding) binding).detailBottomBinding.actionButton);
        buttonText = TextGradientUtils.createGradientText(text, new int[]{colorStart, colorEnd}, null, 0);
        // The rounded background keeps the button's current background colour as its fill and uses
        // the gradient colours and stroke colour for the rest.
        Drawable bgDrawable = AppHelpers.createRoundedDrawable(com.screen.display.util.DisplayUtils.dp(30), com.screen.display.util.DisplayUtils.dp(1), bgColor, colorStart, colorEnd, colorStroke);
        Drawable progressBg = ResourcesCompat.getDrawable(getResources(), R.drawable.download_btn_progress, null);
        // Layer 0 is the rounded background and layer 1 the progress drawable; a LayerDrawable
        // passes setLevel on to its layers, which is how download progress reaches the button.
        progressDrawable = new LayerDrawable(new Drawable[]{bgDrawable, progressBg});
        ((ActivityWallpaperDetailBinding) binding).detailBottomBinding.actionButton.setBackground(progressDrawable);
    }

    /**
     * Creates the sensor helper and starts observing the materials, with onListChanged filling the
     * adapter. onStart, onStop and onDestroy use sensorHelper without a null check, so this must
     * have run before them.
     */
    @Override
    public void onReady() {
        sensorHelper = new SensorHelper(getApplicationContext(), this, 60);
        // The observer is tied to this activity's lifecycle, so list updates stop once it is
        // destroyed.
        viewModel.materials.observe(this, this::onListChanged);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is skipped while a swipe is in progress; onPageSelected covers that case
        // once the swipe settles.
        if (adapter != null && ((ActivityWallpaperDetailBinding) binding).viewPager2.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
            updateUi(false);
            adapter.updateCurrentHolder();
        }
        // Picks up an apply that was left pending when the chooser or picker returned without
        // RESULT_OK.
        if (pendingResume) {
            pendingResume = false;
            if (AppHelpers.isOwnLiveWallpaperActive()) {
                finishApply(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // The preview is paused and currentHolder is dropped, so onSensorChanged has no view
            // to drive until onResume rebinds one.
            WallPaperDetailAdapter.WallpaperDetailViewHolder detailViewHolder = adapter.currentHolder;
            if (detailViewHolder != null) {
                detailViewHolder.binding.previewView.pause();
                adapter.currentHolder = null;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sensors are listened to only while the screen is visible and are unregistered again in
        // onStop.
        sensorHelper.register();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered here and again in onDestroy; both calls go through the same helper.
        sensorHelper.unregister();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sensorHelper.unregister();
        // Releases the preview of every holder the adapter tracked, then empties the list; adapter
        // must exist, which initView ensures.
        for (WallPaperDetailAdapter.WallpaperDetailViewHolder holder : adapter.holders) {
            holder.binding.previewView.release();
        }
        adapter.holders.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCleanup() {
        // Stops the shared downloader from calling back into a finished activity.
        WallpaperDownloader.Holder.INSTANCE.listeners.remove(this);
        super.onCleanup();
    }

    @Override
    public String getOpenEvent() {
        return "AppOpen_detial";
    }

    @Override
    public String getBackAdPlacement() {
        return "back_detial";
    }

    // ── Actions ───────────────────────────────────────────────────────────────
    public void onPreviewClick(View v) {
        // For colour materials (type 5), the first tap on one that is not yet downloaded starts
        // the download flow through the action button, and once it is downloaded the tap toggles
        // the colour picker. Other types go to openEditor.
        if (material == null) return;
        if (material.getType() == 5) {
            if (!WallpaperDownloader.isDownloaded(material)) {
                ((ActivityWallpaperDetailBinding) binding).detailBottomBinding.actionButton.performClick();
                return;
            }
            // Shows the downloaded small image as the base for colour editing.
            Glide.with(this).load(material.getSmallImg()).into(((ActivityWallpaperDetailBinding) binding).imageView);
            isColorPickerVisible = !isColorPickerVisible;
            if (isColorPickerVisible) {
                ((ActivityWallpaperDetailBinding) binding).colorPickerLayout.getRoot().setVisibility(View.VISIBLE);
            } else {
                ((ActivityWallpaperDetailBinding) binding).colorPickerLayout.getRoot().setVisibility(View.GONE);
            }
            // A new panel is built on every tap, but it attaches its view only when the picker
            // container is still empty.
            new ColorPickerPanel(this, getResources().getColor(R.color.color_picker_default), false, colorPickerListener);
        } else {
            // Not a colour material, so the editor path decides between the glitter editor, an
            // unsupported toast or the download flow.
            openEditor();
        }
    }

    /**
     * Toggles the favourite state, reflects it on the button at once and writes the change to the
     * database on databaseWriteExecutor, off the main thread. A tap within 200 ms of the last
     * accepted one is ignored: a second tap 150 ms after the first does nothing.
     */
    public void onFavoriteClick(View v) {
        if (material == null) return;
        if (System.currentTimeMillis() - lastClickTime > 200L) {
            lastClickTime = System.currentTimeMillis();
            boolean wasSelected = material.isFavorite();
            material.setFavorite(!wasSelected);
            ((ActivityWallpaperDetailBinding) binding).detailBottomBinding.favoriteButton.setSelected(!wasSelected);
            if (wasSelected) {
                material.setFavorite(false);
                FavoriteRepository repository = viewModel.repository;
                FavoriteWallpaper wallpaper = FavoriteWallpaper.createInstance(material);
                // The row to delete is built from the material after its flag has been cleared.
                WallpaperDatabase.databaseWriteExecutor.execute(() -> repository.delete(wallpaper));
            } else {
                material.setFavorite(true);
                FavoriteRepository repository = viewModel.repository;
                FavoriteWallpaper wallpaper = FavoriteWallpaper.createInstance(material);
                WallpaperDatabase.databaseWriteExecutor.execute(() -> repository.insert(wallpaper));
            }
        }
    }

    /**
     * Action path for colour materials. A downloaded one opens the setting chooser with
     * WallpaperSaveActions, one that has not started goes through showDownloadReward and logs
     * download events, and one already downloading is left alone.
     */
    @SuppressLint("MissingPermission")
    public final void checkDownloadOrApply() {
        // Falls back to the pager's current item when no page has been resolved yet, and stops if
        // that also gives nothing.
        if (this.material == null) {
            this.material = adapter.getMaterial(((ActivityWallpaperDetailBinding) binding).viewPager2.getCurrentItem());
            if (this.material == null) return;
        }
        WallPaperMaterial material = this.material;
        if (WallpaperDownloader.isDownloaded(material)) {// downloaded
            // The liveness check is repeated inside the Runnable because the activity can finish
            // between posting and running; a failure at either point shows a toast instead of the
            // chooser.
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                            WallpaperDetailActivity activity = WallpaperDetailActivity.this;
                            if (activity.material == null) {
                                activity.material = activity.adapter.getMaterial(((ActivityWallpaperDetailBinding) activity.binding).viewPager2.getCurrentItem());
                                if (activity.material == null)
                                    return;
                            }
                            if (activity.material != null) {
                                if (activity.settingChooser == null) {
                                    activity.settingChooser = new WallpaperSettingChooserDialog.Builder(activity);
                                }
                                activity.settingChooser.setListener(new WallpaperSaveActions(activity));
                                activity.settingChooser.show();
                            }
                        } else {
                            Toast.makeText(WallpaperDetailActivity.this, "Configuration is missing, please open again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                Toast.makeText(WallpaperDetailActivity.this, "Configuration is missing, please open again", Toast.LENGTH_LONG).show();
            }
        } else if (!WallpaperDownloader.isDownloading(this.material)) {// not started, start
            // The reward or interstitial flow runs first, and the analytics events are logged
            // right after it has been started.
            showDownloadReward();
            HashMap<String, String> param = new HashMap<>();
            param.put("name", material.getName());
            com.flurry.android.FlurryAgent.logEvent(getStatsKey(this.material, "down"), param);
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", param);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            analytics.logEvent("w_download", bundle);
        }
    }

    /**
     * Acts only when fromOption is true. Remote config decides whether an interstitial is tried
     * first, with DetailLoadTask as its callback; when no ad is shown, or any of the checks
     * throws, MainActivity is opened directly.
     */
    public final void finishApply(boolean fromOption) {
        if (fromOption) {
            applyState = 0;
            try {
                // Both remote-config branches try the same placement; they differ only in the
                // applyState values written on the way.
                if (RemoteConfig.isInPercentage("as_js", "Themeuse_as")) {
                    if (RemoteConfig.isDisabled("Themeuse_st")) {
                        applyState = 2;
                        applyState = 0;
                        if (!InterstitialAdManager.getInstance().showAd(this, new DetailLoadTask(this), "live_detail_apply")) {
                            openMainAfterApply();
                        }
                    } else {
                        applyState = 0;
                        if (!InterstitialAdManager.getInstance().showAd(this, new DetailLoadTask(this), "live_detail_apply")) {
                            applyState = 0;
                            openMainAfterApply();
                        }
                    }
                } else {
                    openMainAfterApply();
                }
            } catch (Exception e) {
                openMainAfterApply();
            }
        }
    }

    /**
     * Action path for non-colour materials. The Add_Wallpaper entry skips any download and opens
     * the setting chooser, a downloaded material logs apply events and does the same, a material
     * neither downloaded nor downloading enters the reward or download flow, and one already
     * downloading does nothing.
     */
    @SuppressLint("MissingPermission")
    public final void applyOrDownload() {
        if (this.material == null) {
            this.material = adapter.getMaterial(((ActivityWallpaperDetailBinding) binding).viewPager2.getCurrentItem());
            if (this.material == null) return;
        }
        // The Add_Wallpaper name marks the user's own image, which needs no download.
        if (material.getName().equals("Add_Wallpaper")) {
            WallPaperMaterial material = this.material;
            HashMap<String, String> param = new HashMap<>();
            param.put("name", material.getName());
            com.flurry.android.FlurryAgent.logEvent(getStatsKey(this.material, "down"), param);

            Bundle bundle = new Bundle();
            bundle.putSerializable("map", param);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            analytics.logEvent("w_apply", bundle);

            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                            showSettingChooser(WallpaperDetailActivity.this);
                        } else {
                            Toast.makeText(WallpaperDetailActivity.this, "Configuration is missing, please open again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                Toast.makeText(WallpaperDetailActivity.this, "Configuration is missing, please open again", Toast.LENGTH_LONG).show();
            }
        } else {
            WallPaperMaterial material = this.material;
            // Downloaded materials skip the reward flow and go straight to the apply options.
            if (WallpaperDownloader.isDownloaded(material)) {
                HashMap<String, String> param = new HashMap<>();
                param.put("name", material.getName());
                com.flurry.android.FlurryAgent.logEvent(getStatsKey(this.material, "apply"), param);

                Bundle bundle = new Bundle();
                bundle.putSerializable("map", param);
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
                analytics.logEvent("w_apply", bundle);

                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                showSettingChooser(WallpaperDetailActivity.this);
                            } else {
                                Toast.makeText(WallpaperDetailActivity.this, "Configuration is missing, please open again", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(WallpaperDetailActivity.this, "Configuration is missing, please open again", Toast.LENGTH_LONG).show();
                }
            } else if (!WallpaperDownloader.isDownloading(this.material)) {// not started, start
                // Reached only when no download for this material is running yet, so a second tap
                // during a download starts nothing new.
                showDownloadReward();
                HashMap<String, String> param = new HashMap<>();
                param.put("name", material.getName());
                com.flurry.android.FlurryAgent.logEvent(getStatsKey(this.material, "down"), param);
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", param);
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
                analytics.logEvent("w_download", bundle);
            }
        }
    }

    /**
     * Opens the glitter editor for the Add_Wallpaper entry and for type 1 materials that are
     * downloaded or downloading; other downloaded types get an UnSupport toast, and anything not
     * started enters the download flow.
     */
    public final void openEditor() {
        if (this.material == null) {
            this.material = adapter.getMaterial(((ActivityWallpaperDetailBinding) binding).viewPager2.getCurrentItem());
            if (this.material == null) return;
        }
        WallPaperMaterial material = this.material;
        if (material.getName().equals("Add_Wallpaper")) {
            WallpaperGlitterDetailNoAnimActivity.start(this, this.material);
        } else {
            // A material whose download is still running counts as available for editing here.
            if (WallpaperDownloader.isDownloaded(material) || WallpaperDownloader.isDownloading(material)) {
                if (material.getType() == 1) {
                    WallpaperGlitterDetailNoAnimActivity.start(this, this.material);
                } else {
                    ToastUtils.showShort("UnSupport");
                }
            } else {
                showDownloadReward();
            }
        }
    }

    /**
     * Hot materials (getIs_hot() == 1) need a reward: a dialog is shown and confirming it calls
     * onRewardConfirm. Other materials may first see an interstitial chosen by remote config, with
     * navigateDownload running when it is dismissed; when no ad is shown or a check throws,
     * navigateDownload runs at once.
     */
    public void showDownloadReward() {
        WallPaperMaterial material = this.material;
        if (material == null) return;
        // Does nothing while material is null.
        if (material.getIs_hot() == 1) {
            HashMap<String, String> param = new HashMap<>();
            param.put("name", this.material.getName());
            com.flurry.android.FlurryAgent.logEvent(getRewardKey(this.material) + "_download_reward_dlg_show", param);
            // vip download button --> reward dialog
            RewardClickListener rewardListener = this::onRewardConfirm;
            DownloadRewardDialog.Builder builder = new DownloadRewardDialog.Builder(WallpaperDetailActivity.this);
            builder.onRewardClickListener = rewardListener;
            builder.show();
        } else {
            applyState = 0;
            try {
                if (RemoteConfig.isInPercentage("as_js", "download_as")) {
                    if (RemoteConfig.isDisabled("download_st")) {
                        applyState = 1;
                        applyState = 0;
                        // showAd returning false means no ad was shown, so the callback will not
                        // fire and the download is started directly.
                        if (!InterstitialAdManager.getInstance().showAd(this, new com.google.android.gms.ads.FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                navigateDownload();
                            }
                        }, "live_detail_download")) {
                            navigateDownload();
                        }
                    } else {
                        applyState = 0;
                        if (!InterstitialAdManager.getInstance().showAd(this, new com.google.android.gms.ads.FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                navigateDownload();
                            }
                        }, "live_detail_download")) {
                            applyState = 0;
                            navigateDownload();
                        }
                    }
                } else {
                    navigateDownload();
                }
            } catch (Exception e) {
                navigateDownload();
            }
        }
    }

    /**
     * Analytics prefix for reward events; type 1 and any type not listed share the 4k key, and
     * type 3 opened from favourites gives favorite_live.
     */
    public final String getRewardKey(WallPaperMaterial material) {
        switch (material.getType()) {
            case 3:// live
                return openedFromFavorites ? "favorite_live" : "live";
            case 2:// 4D
                return openedFromFavorites ? "favorite_4d" : "4d";
            case 1:// 4K
            default:
                return openedFromFavorites ? "favorite_4k" : "4k";
        }
    }

    /**
     * Logs the confirm, then shows a rewarded ad; the download starts only if the reward is
     * granted.
     */
    public final void onRewardConfirm() {
        if (material == null) return;
        HashMap<String, String> param = new HashMap<>();
        param.put("name", material.getName());
        com.flurry.android.FlurryAgent.logEvent(getRewardKey(material) + "_download_reward_dlg_confirm", param);
        adManager.show(getActivity(), new RewardAdManager.Callback() {
            @Override
            public void onRewardResult(boolean byAd) {
                // Without the reward nothing is downloaded, but the result is still logged along
                // with the by_ad flag.
                if (byAd) {
                    navigateDownload();
                }
                HashMap<String, String> param = new HashMap<>();
                param.put("by_ad", String.valueOf(byAd));
                com.flurry.android.FlurryAgent.logEvent(getRewardKey(material) + "_download_reward_dlg_ad", param);
            }

            @Override
            public void onRewardFallback() {
                // When the rewarded ad cannot be used, an interstitial is tried under a placement
                // chosen by no_reward_st; if that is not shown either, the user only gets a toast
                // and no download starts.
                if (RemoteConfig.isDisabled("no_reward_st")) {
                    applyState = 1;
                    applyState = 0;
                    if (!InterstitialAdManager.getInstance().showAd(getActivity(), new com.google.android.gms.ads.FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            navigateDownload();
                        }
                    }, "download_reward_inter")) {
                        applyState = 0;
                        Toast.makeText(WallpaperDetailActivity.this, R.string.gift_toast004, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    applyState = 0;
                    if (!InterstitialAdManager.getInstance().showAd(getActivity(), new com.google.android.gms.ads.FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            navigateDownload();
                        }
                    }, "gift_reward_inter")) {
                        applyState = 0;
                        Toast.makeText(WallpaperDetailActivity.this, R.string.gift_toast004, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Dereferences material without a check, so every caller reaches it only after material has
     * been set. Type 1 materials go to the glitter editor instead of the download page.
     */
    public final void navigateDownload() {
        if (material.getType() == 1) {
            WallpaperGlitterDetailNoAnimActivity.start(WallpaperDetailActivity.this, material);
        } else {// go to the download page; the result triggers the action button again
            // The material is passed through a static field rather than the intent, and request
            // code 88 ties the result back to onActivityResult.
            WallpaperDownloadActivity.pendingMaterial = material;
            startActivityForResult(new Intent(this, WallpaperDownloadActivity.class), 88);
        }
        // Refreshes the bar only if the pager has moved to another material in the meantime.
        updateUi(false);
    }

    /**
     * Starts MainActivity with the action_apply_success action after an apply.
     */
    public final void openMainAfterApply() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("action_apply_success");
        startActivity(intent);
    }

    // ── List / UI ─────────────────────────────────────────────────────────────

    public final void onListChanged(List<WallPaperMaterial> materials) {
        // A null or empty list runs onCleanup and leaves the pager untouched.
        if (materials == null || materials.size() == 0) {
            onCleanup();
            return;
        }
        // The first load keeps the index from the intent; later loads keep whatever page the user
        // is on.
        if (firstLoad) {
            firstLoad = false;
        } else {
            currentIndex = ((ActivityWallpaperDetailBinding) binding).viewPager2.getCurrentItem();
        }
        int size = materials.size();
        if (size == 0) {
            onCleanup();
        } else {
            // The position is applied in the commit callback, after the differ has published the
            // new list, so setCurrentItem sees the new item count.
            adapter.differ.submitList(materials, new Runnable() {
                @Override
                public void run() {
                    ((ActivityWallpaperDetailBinding) binding).viewPager2.setCurrentItem(currentIndex, false);
                    refreshCurrent();
                    adapter.setCurrentPosition(currentIndex);
                }
            });
        }
    }

    /**
     * Alias used by the page callback and the list commit; it never forces a redraw.
     */
    public final void refreshCurrent() {
        updateUi(false);
    }

    /**
     * Resolves the material of the pager's current item and, when it differs from material or
     * forceRefresh is set, redraws the preview button, favourite button, image, hot badge and
     * action button for it.
     */
    public final void updateUi(boolean forceRefresh) {
        if (isFinishing() || isDestroyed()) return;
        int currentItem;
        WallPaperMaterial newMaterial;
        // Any lookup failure, or a null material, leaves the screen unchanged.
        try {
            currentItem = ((ActivityWallpaperDetailBinding) binding).viewPager2.getCurrentItem();
            newMaterial = adapter.getMaterial(currentItem);
            if (newMaterial == null) return;
        } catch (Exception e) {
            return;
        }
        // The comparison is by identity, so a new list with equal but distinct objects still
        // counts as a change.
        if (!forceRefresh && material == newMaterial) return;
        material = newMaterial;
        ActivityWallpaperDetailBinding detailBinding = (ActivityWallpaperDetailBinding) binding;
        // Overridden by the next statement; the net result is a visible preview button for types 1
        // and 5 and an invisible one otherwise.
        detailBinding.detailBottomBinding.previewButton.setVisibility(newMaterial.getType() == 1 ? View.VISIBLE : View.INVISIBLE);
        if (material.getType() != 1 && material.getType() != 5) {
            detailBinding.detailBottomBinding.previewButton.setVisibility(View.INVISIBLE);
        } else {
            detailBinding.detailBottomBinding.previewButton.setVisibility(View.VISIBLE);
        }
        // Colour materials swap the pager and top bar for the colour edit layout and use the
        // colour preview icon.
        if (material.getType() == 5) {
            detailBinding.colorEditLayout.getRoot().setVisibility(View.VISIBLE);
            detailBinding.viewPager2.setVisibility(View.GONE);
            detailBinding.topBarBinding.getRoot().setVisibility(View.GONE);
            detailBinding.detailBottomBinding.previewButton.setImageResource(R.drawable.ic_preview_color);
        } else {
            detailBinding.colorEditLayout.getRoot().setVisibility(View.GONE);
            detailBinding.viewPager2.setVisibility(View.VISIBLE);
            detailBinding.topBarBinding.getRoot().setVisibility(View.VISIBLE);
            detailBinding.detailBottomBinding.previewButton.setImageResource(R.drawable.ic_preview);
        }

        // Mirrors the stored favourite flag, which onFavoriteClick updates as well.
        detailBinding.detailBottomBinding.favoriteButton.setSelected(material.isFavorite());
        // The user's own image is loaded with both Glide caches skipped, so a file replaced at the
        // same path is read again.
        if (material.getName().equals("Add_Wallpaper")) {
            detailBinding.detailBottomBinding.favoriteButton.setVisibility(View.INVISIBLE);
            Glide.with(this).load(AppState.Holder.INSTANCE.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(detailBinding.imageView);
            detailBinding.detailBottomBinding.hotBadge.setVisibility(View.GONE);
            detailBinding.detailBottomBinding.actionButton.setText(R.string.select_btn);
            // Full level shows the button as complete, since nothing needs downloading.
            progressDrawable.setLevel(10000);
        } else {
            if (material.getType() == 5) {
                fetchBackgroundColor(material.getMaterialUrl());
                detailBinding.detailBottomBinding.favoriteButton.setVisibility(View.VISIBLE);
                if (WallpaperDownloader.isDownloaded(material)) {
                    Glide.with(this).load(material.getSmallImg()).into(detailBinding.imageView);
                    detailBinding.detailBottomBinding.hotBadge.setVisibility(View.GONE);
                    detailBinding.detailBottomBinding.actionButton.setText(R.string.select_btn);
                    progressDrawable.setLevel(10000);
                } else {// not downloaded yet
                    // While downloading, the level is not reset, so the last value written by
                    // onProgress stays on the button.
                    if (WallpaperDownloader.isDownloading(material)) {
                        Glide.with(this).load(material.getBigImg()).into(detailBinding.imageView);
                        detailBinding.detailBottomBinding.hotBadge.setVisibility(View.GONE);
                        detailBinding.detailBottomBinding.actionButton.setText(R.string.downloading);
                    } else {
                        // Before the download, the large image stands in for the small one that
                        // only exists afterwards.
                        Glide.with(this).load(material.getBigImg()).into(detailBinding.imageView);
                        progressDrawable.setLevel(0);
                        detailBinding.detailBottomBinding.actionButton.setText(buttonText);
                        detailBinding.detailBottomBinding.hotBadge.setVisibility(View.GONE);
                        // The hot badge shows only when getIs_hot() == 1 and the download has not
                        // started.
                        detailBinding.detailBottomBinding.hotBadge.setVisibility(material.getIs_hot() == 1 ? View.VISIBLE : View.GONE);
                    }
                }
            } else {
                // Non-colour materials always show the large image; only the button and badge
                // depend on the download state.
                detailBinding.detailBottomBinding.favoriteButton.setVisibility(View.VISIBLE);
                Glide.with(this).load(material.getBigImg()).into(detailBinding.imageView);
                if (WallpaperDownloader.isDownloaded(material)) {
                    detailBinding.detailBottomBinding.hotBadge.setVisibility(View.GONE);
                    detailBinding.detailBottomBinding.actionButton.setText(R.string.select_btn);
                    progressDrawable.setLevel(10000);
                } else {// not downloaded yet
                    // Same download-state handling as in the colour branch.
                    if (WallpaperDownloader.isDownloading(material)) {
                        detailBinding.detailBottomBinding.hotBadge.setVisibility(View.GONE);
                        detailBinding.detailBottomBinding.actionButton.setText(R.string.downloading);
                    } else {
                        // Level 0 empties the progress layer, leaving only the gradient download
                        // label.
                        progressDrawable.setLevel(0);
                        detailBinding.detailBottomBinding.actionButton.setText(buttonText);
                        detailBinding.detailBottomBinding.hotBadge.setVisibility(View.GONE);
                        detailBinding.detailBottomBinding.hotBadge.setVisibility(material.getIs_hot() == 1 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    // ── DownloadManager.DownloadListener ──────────────────────────────────────────────

    @Override
    public void onComplete(String uri) {
        // Exceptions are swallowed, so a failure during the redraw does not reach the downloader.
        try {
            // Only the download for the current material's URL matters; a URL that differs from
            // the current page is ignored. updateUi(true) forces a redraw because material itself
            // has not changed.
            if (!isDestroyed() && uri != null && material != null && material.getMaterialUrl().equals(uri)) {
                updateUi(true);
                if (resumed) {
                    adapter.updateCurrentHolder();
                }
                // A second forced redraw is posted 100 ms later through a Handler bound to the
                // calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateUi(true);
                    }
                }, 100L);
            }
        } catch (Exception e) {
        }
    }

    /**
     * progress is a percentage: 42 sets the level to 4200 of 10000 and the label to 42%. Updates
     * for other URLs are ignored.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onProgress(String uri, int progress) {
        try {
            if (!isDestroyed() && uri != null && material != null && material.getMaterialUrl() != null && material.getMaterialUrl().equals(uri)) {
                progressDrawable.setLevel(progress * 100);

                ((ActivityWallpaperDetailBinding) binding).detailBottomBinding.actionButton.setText(String.format("%d%%", progress));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Logs the failed material's name, type and URL, then asks updateUi to refresh; without
     * forceRefresh it redraws only if the current page now holds another material.
     */
    @Override
    public void onFailure(String uri) {
        try {
            // Unlike onProgress, getMaterialUrl is not null-checked first; the surrounding catch
            // absorbs a NullPointerException.
            if (!isDestroyed() && uri != null && material != null && material.getMaterialUrl().equals(uri)) {
                HashMap<String, String> param = new HashMap<>();
                param.put("Name", material.getName());
                param.put("Type", "" + material.getType());
                param.put("Uri", material.getMaterialUrl() != null ? material.getMaterialUrl() : material.getSmallImg());
                com.flurry.android.FlurryAgent.logEvent("DownloadFailed", param);
                updateUi(false);
            }
        } catch (Exception e) {
        }
    }

    // ── SensorHelper.Listener ─────────────────────────────────────────────────

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Sensor events reach only the current holder's preview, and only while the activity is
        // resumed.
        if (resumed) {
            if (adapter != null) {
                WallPaperDetailAdapter.WallpaperDetailViewHolder holder = adapter.currentHolder;
                if (holder != null) {
                    holder.binding.previewView.setSensorEvent(event);
                }
            }
        }
    }

    /**
     * Request 88 is the download page started by navigateDownload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the wallpaper is applied at once. Otherwise pendingResume makes onResume
        // retry the apply when AppHelpers.isOwnLiveWallpaperActive() reports true.
        if (requestCode == 153) {
            if (resultCode == RESULT_OK) {
                pendingResume = false;
                finishApply(true);
            } else {
                pendingResume = true;
            }
        } else if (requestCode == 88) {// back from the download page
            if (material != null && resultCode == RESULT_OK) {
                // The delayed click runs the action again for the material that is now downloaded,
                // which leads to the setting chooser.
                runDelayed(() -> ((ActivityWallpaperDetailBinding) binding).detailBottomBinding.actionButton.performClick(), 200L);
            }
        } else if (applyState != 0) {
            // Results for any other request code clear a non-zero applyState.
            applyState = 0;
        }
    }

    /**
     * Starts an asynchronous GET for a JSON body whose bgcolor field sets the colour behind the
     * image. The return value is defaultColorHex parsed at once, not the fetched colour. Network
     * errors are ignored and leave the previous colour in place, and a malformed bgcolor makes
     * Color.parseColor throw inside the callback.
     */
    public final int fetchBackgroundColor(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                ColorBean bean = JsonUtil.parseJsonToBean(response, ColorBean.class);
                if (bean != null && bean.getBgcolor() != null) {
                    backgroundColor = Color.parseColor(bean.getBgcolor());
                    ((ActivityWallpaperDetailBinding) binding).view.setBackgroundColor(Color.parseColor(bean.getBgcolor()));
                } else {
                    // A response with no bgcolor, or one that does not parse as a ColorBean, falls
                    // back to a fixed opaque colour.
                    backgroundColor = 0xFFFFC0CB;
                    ((ActivityWallpaperDetailBinding) binding).view.setBackgroundColor(0xFFFFC0CB);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
        return Color.parseColor(defaultColorHex);
    }

    /**
     * Only "down" and "apply" are expected here. Types 1–3 pick the prefix from
     * material.isFavorite(). Other types return the reward-style key based on openedFromFavorites.
     */
    public final String getStatsKey(WallPaperMaterial material, String type) {
        // The cases have no break: for a type 1–3 material with a type string other than down or
        // apply, control falls through to the next case and ends at default, so type 2 with share
        // returns 4k or favorite_4k.
        switch (material.getType()) {
            case 1: {// 4K
                if (type.equals("down")) {
                    return material.isFavorite() ? "Favorite_4K_Download" : "4K_Download";
                } else if (type.equals("apply")) {
                    return material.isFavorite() ? "Favorite_4K_Apply" : "4K_Apply";
                }
            }
            case 2: {// 4D
                if (type.equals("down")) {
                    return material.isFavorite() ? "Favorite_4d_Download" : "4d_Download";
                } else if (type.equals("apply")) {
                    return material.isFavorite() ? "Favorite_4d_Apply" : "4d_Apply";
                }
            }
            case 3: {// live
                if (type.equals("down")) {
                    return material.isFavorite() ? "Favorite_Live_Download" : "Live_Download";
                } else if (type.equals("apply")) {
                    return material.isFavorite() ? "Favorite_Live_Apply" : "Live_Apply";
                }
            }
            default:
                return openedFromFavorites ? "favorite_4k" : "4k";
        }
    }

    /**
     * HSV colour picker inflated into colorPickerLayout. hsvValues and alpha hold the selected
     * colour, the touch listeners change them, and the static helpers turn them into indicator
     * positions and an ARGB value. The helpers read measured sizes, which are zero before the
     * first layout, and a global-layout listener is attached for that pass.
     */
    public class ColorPickerPanel {
        /**
         * Hue in 0..360, saturation and value in 0..1, the ranges used by Color.colorToHSV.
         */
        public final float[] hsvValues = new float[3];
        public final boolean showAlpha;
        public final ColorPickerListener colorListener;
        /**
         * Alpha channel from 0 to 255, combined with the HSV colour by currentColor.
         */
        public int alpha;
        public final View hueStrip;
        public final ColorPlateView colorPlate;
        public final ImageView hueIndicator;
        public final View hueBar;
        public final View satBar;
        public final ImageView satIndicator;
        public final ViewGroup container;
        public final View gradientView;
        public final ImageView alphaIndicator;
        public final ImageView alphaBar;

        /**
         * Builds the panel around initialColor and listener, and attaches it to the picker
         * container only while that container is empty.
         */
        public ColorPickerPanel(Context context, int initialColor, boolean showAlpha, ColorPickerListener listener) {
            this.showAlpha = showAlpha;
            this.colorListener = listener;
            // Without an alpha slider the colour is forced opaque: 0x80123456 becomes 0xFF123456.
            if (!showAlpha) {
                initialColor = (0xFF << 24) | (initialColor & 0x00FFFFFF);
            }

            // Splits the starting colour into hsvValues and alpha, which the position helpers
            // read.
            Color.colorToHSV(initialColor, hsvValues);
            alpha = Color.alpha(initialColor);

            View contentView = LayoutInflater.from(context).inflate(R.layout.color_picker_panel, null);
            hueStrip = contentView.findViewById(R.id.hueStrip);
            colorPlate = contentView.findViewById(R.id.colorPlate);
            hueIndicator = contentView.findViewById(R.id.hueIndicator);
            hueBar = contentView.findViewById(R.id.hueBar);
            satBar = contentView.findViewById(R.id.satBar);
            satIndicator = contentView.findViewById(R.id.satIndicator);
            container = contentView.findViewById(R.id.container);
            gradientView = contentView.findViewById(R.id.gradientView);
            alphaIndicator = contentView.findViewById(R.id.alphaIndicator);
            alphaBar = contentView.findViewById(R.id.alphaBar);

            // The alpha bar, its gradient and its indicator appear only when showAlpha is set.
            alphaBar.setVisibility(this.showAlpha ? View.VISIBLE : View.GONE);
            gradientView.setVisibility(this.showAlpha ? View.VISIBLE : View.GONE);
            alphaIndicator.setVisibility(this.showAlpha ? View.VISIBLE : View.GONE);

            // The plate is drawn for the starting hue, and both bars start with the initial colour
            // as their background.
            colorPlate.setHue(hsvValues[0]);
            hueBar.setBackgroundColor(initialColor);
            satBar.setBackgroundColor(initialColor);

            // Each touch listener gets the panel and edits its hsvValues or alpha; the alpha
            // listener is attached only when the alpha bar is shown.
            hueStrip.setOnTouchListener(new HueSliderTouchListener(this));
            if (this.showAlpha) {
                alphaBar.setOnTouchListener(new AlphaSliderTouchListener(this));
            }
            colorPlate.setOnTouchListener(new SaturationValueTouchListener(this));

            ViewTreeObserver vto = contentView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ColorPanelLayoutListener(this, contentView));

            // An existing child is kept, so a panel built on a later tap does not add a second
            // picker view.
            if (((ActivityWallpaperDetailBinding) WallpaperDetailActivity.this.binding).colorPickerLayout.rootView.getChildCount() == 0) {
                ((ActivityWallpaperDetailBinding) WallpaperDetailActivity.this.binding).colorPickerLayout.rootView.addView(contentView);
            }
        }

        /**
         * Hue runs up the strip: with a 360-pixel strip, hue 90 gives y 270 and hue 180 gives y
         * 180. Hue 0 gives y 360, the full height, which is mapped to 0, so it sits at the top
         * like hue 360.
         */
        public static void positionHueIndicator(ColorPickerPanel panel) {
            float y = panel.hueStrip.getMeasuredHeight() - panel.hsvValues[0] * panel.hueStrip.getMeasuredHeight() / 360.0F;
            float offset = y == panel.hueStrip.getMeasuredHeight() ? 0.0F : y;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panel.hueIndicator.getLayoutParams();
            // The indicator sits a third of its width left of the strip and is centred vertically;
            // the divisions are integer, so a 40-pixel-wide indicator shifts 13 pixels, and the
            // container padding is subtracted because the margins start inside it.
            layoutParams.leftMargin = (int) (panel.hueStrip.getLeft() - Math.floor(panel.hueIndicator.getMeasuredWidth() / 3)
                    - panel.container.getPaddingLeft());
            layoutParams.topMargin = (int) (panel.hueStrip.getTop() + offset - Math.floor(panel.hueIndicator.getMeasuredHeight() / 2)
                    - panel.container.getPaddingTop());
            panel.hueIndicator.setLayoutParams(layoutParams);
        }

        /**
         * Rebuilds the ARGB value from the current HSV and alpha.
         */
        public static int currentColor(ColorPickerPanel panel) {
            int color = Color.HSVToColor(panel.hsvValues);
            // The shift and the mask bind tighter than the or: alpha 128 with hsv {0, 1, 1} gives
            // 0x80FF0000.
            return panel.alpha << 24 | color & 0xffffff;
        }

        /**
         * Vertical gradient from the opaque current colour at the top to fully transparent at the
         * bottom, shown behind the alpha bar.
         */
        public static void updateBottomGradient(ColorPickerPanel panel) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.HSVToColor(panel.hsvValues), 0});
            panel.gradientView.setBackgroundDrawable(drawable);
        }

        /**
         * Alpha 255 puts the indicator at the top (y 0) and alpha 0 at the bottom; on a 200-pixel
         * bar, alpha 51 gives y 160.
         */
        public static void positionAlphaIndicator(ColorPickerPanel panel) {
            float height = panel.alphaBar.getMeasuredHeight();
            int alpha = panel.alpha;
            float y = height - panel.alphaBar.getMeasuredHeight() * alpha / 255.0F;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panel.alphaIndicator.getLayoutParams();
            layoutParams.leftMargin = (int) (panel.alphaBar.getLeft() - Math.floor(panel.alphaIndicator.getMeasuredWidth() / 3)
                    - panel.container.getPaddingLeft());
            layoutParams.topMargin = (int) (panel.alphaBar.getTop() + y - Math.floor(panel.alphaIndicator.getMeasuredHeight() / 2)
                    - panel.container.getPaddingTop());
            panel.alphaIndicator.setLayoutParams(layoutParams);
        }

        /**
         * Saturation runs left to right and value from top (1) to bottom (0).
         */
        public static void positionSatIndicator(ColorPickerPanel panel) {
            // On a 200 × 100 plate, saturation 0.5 and value 0.25 give x 100 and y 75, with the
            // indicator centred on that point.
            float x = panel.hsvValues[1] * panel.colorPlate.getMeasuredWidth();
            float y = (1.0F - panel.hsvValues[2]) * panel.colorPlate.getMeasuredHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panel.satIndicator.getLayoutParams();
            layoutParams.leftMargin = (int) (panel.colorPlate.getLeft() + x - Math.floor(panel.satIndicator.getMeasuredWidth() / 2)
                    - panel.container.getPaddingLeft());
            layoutParams.topMargin = (int) (panel.colorPlate.getTop() + y - Math.floor(panel.satIndicator.getMeasuredHeight() / 2)
                    - panel.container.getPaddingTop());
            panel.satIndicator.setLayoutParams(layoutParams);
        }
    }

}
