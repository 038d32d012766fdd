/*
 * Builds a two-tab panel in code: a switches page with three check boxes and a hand-made 3D
 * toggle, and a sliders page with three seek bars, swapped into one frame by the tabs. Each
 * control writes its public field and then calls onChanged, which raises changed and notifies the
 * listener. setPreviewWallpaperInfo copies one settings object into both the current and origin
 * fields and then pushes those values into the controls.
 */
package com.live.cute.girly.wallpaper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.settings.WallpaperSettings;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.databinding.LayoutGlitterAdjustBinding;
import com.live.cute.girly.wallpaper.databinding.LayoutGlitterProgressBinding;
import com.live.cute.girly.wallpaper.databinding.LayoutGlitterToggleBinding;

/**
 * Glitter controls under two tabs: the switches (invert, auto-detect and texture check boxes, and
 * the 3D switch) and the sliders (size, speed, count). Every change sets changed and tells the
 * listener. The origin values are the ones read from the settings, for a cancel to restore.
 */
public class GlitterAdjustView extends LinearLayout {
    public interface Listener {
        void onChanged();
    }

    /**
     * The tab labels; a tab click shows its page.
     */
    public static class Tabs extends LinearLayout {
        public final TextView firstTab;
        private final TextView secondTab;

        Tabs(Context context) {
            super(context);
            firstTab = addTab(R.string.glitter_adjust_switches);
            secondTab = addTab(R.string.glitter_adjust_sliders);
        }

        private TextView addTab(int title) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            // The padding is in raw pixels and is not scaled by screen density.
            tab.setPadding(0, 24, 0, 24);
            // Width 0 with weight 1 splits the row equally between the two tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            return tab;
        }
    }

    public final Tabs tabLayout;
    private final LayoutGlitterAdjustBinding switch3d;
    private final LayoutGlitterToggleBinding toggles;
    private final FrameLayout page;
    private final LinearLayout switches;
    private final LinearLayout sliders;
    private final SeekBar sizeBar;
    private final SeekBar speedBar;
    private final SeekBar countBar;
    private Listener listener;
    /**
     * Set to true by onChanged; nothing in this class sets it back to false.
     */
    public boolean changed;
    public boolean invert;
    public boolean autoDetect;
    public boolean useTexture;
    public boolean use3d;
    public int size;
    public int speed;
    public int count;
    /**
     * The origin fields are written only by setPreviewWallpaperInfo, so they keep the values the
     * panel opened with.
     */
    public boolean originInvert;
    public boolean originAutoDetect;
    public boolean originUseTexture;
    public boolean originUse3d;
    public int originSize;
    public int originSpeed;
    public int originCount;

    public GlitterAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        tabLayout = new Tabs(context);
        addView(tabLayout);
        page = new FrameLayout(context);
        // The page frame stays empty until a tab is clicked, because the constructor never calls
        // showPage.
        addView(page);

        switches = new LinearLayout(context);
        switches.setOrientation(VERTICAL);
        // Inflated with attach set to true, so the check boxes are already children of switches.
        toggles = LayoutGlitterToggleBinding.inflate(inflater, switches, true);
        toggles.checkBoxFirst.setText(R.string.glitter_adjust_invert);
        toggles.checkBoxSecond.setText(R.string.glitter_adjust_auto_detect);
        toggles.checkBoxThird.setText(R.string.glitter_adjust_texture);
        toggles.checkBoxFirst.setOnCheckedChangeListener((button, checked) -> {
            invert = checked;
            onChanged();
        });
        toggles.checkBoxSecond.setOnCheckedChangeListener((button, checked) -> {
            autoDetect = checked;
            onChanged();
        });
        toggles.checkBoxThird.setOnCheckedChangeListener((button, checked) -> {
            useTexture = checked;
            onChanged();
        });
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText(R.string.glitter_adjust_3d);
        // Width 0 with weight 1 lets the label take whatever row width the 3D switch leaves.
        row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switch3d = LayoutGlitterAdjustBinding.inflate(inflater, row, true);
        switches.addView(row);
        // The toggle flips use3d itself, and show3d then moves the knob and swaps the track images
        // to match.
        switch3d.getRoot().setOnClickListener(v -> {
            use3d = !use3d;
            show3d();
            onChanged();
        });

        sliders = new LinearLayout(context);
        sliders.setOrientation(VERTICAL);
        sizeBar = addSlider(inflater, R.string.glitter_adjust_size);
        speedBar = addSlider(inflater, R.string.glitter_adjust_speed);
        countBar = addSlider(inflater, R.string.glitter_adjust_count);
        tabLayout.firstTab.setOnClickListener(v -> showPage(true));
        tabLayout.secondTab.setOnClickListener(v -> showPage(false));
    }

    private SeekBar addSlider(LayoutInflater inflater, int title) {
        // Each row is attached to sliders; all three bars share one listener body, which tells
        // them apart by identity.
        LayoutGlitterProgressBinding row = LayoutGlitterProgressBinding.inflate(inflater, sliders, true);
        row.title.setText(title);
        row.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs only on later user or setProgress changes, after the constructor has
                // stored all three bars, so the else case is countBar.
                if (seekBar == sizeBar) {
                    size = progress;
                } else if (seekBar == speedBar) {
                    speed = progress;
                } else {
                    count = progress;
                }
                onChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return row.seekBar;
    }

    private void showPage(boolean first) {
        // Removing first keeps exactly one page in the frame, and the page being shown again can
        // be re-added because it has been detached.
        page.removeAllViews();
        page.addView(first ? switches : sliders);
        // The shown tab is drawn fully opaque and the other at half opacity.
        tabLayout.firstTab.setAlpha(first ? 1f : 0.5f);
        tabLayout.secondTab.setAlpha(first ? 0.5f : 1f);
    }

    /**
     * On: the blue track and the knob at the end; off: the black track and the knob at the start.
     */
    private void show3d() {
        switch3d.bgBlueIv.setVisibility(use3d ? VISIBLE : INVISIBLE);
        switch3d.bgBlackIv.setVisibility(use3d ? INVISIBLE : VISIBLE);
        View knob = switch3d.circleIv;
        // The cast needs the knob's parent in the 3D layout to be a FrameLayout, whose gravity
        // then puts the knob at the start or end.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) knob.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL | (use3d ? Gravity.END : Gravity.START);
        knob.setLayoutParams(params);
    }

    private void onChanged() {
        // Set before the listener runs, so the listener already sees changed as true.
        changed = true;
        if (listener != null) {
            listener.onChanged();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Takes the current and origin values from the settings and shows them.
     */
    public void setPreviewWallpaperInfo(WallpaperSettings info) {
        originInvert = invert = info.useInvert;
        originAutoDetect = autoDetect = info.autoDetect;
        originUseTexture = useTexture = info.useTexture;
        // The 3D toggle is read from the settings' scrolling flag, and its origin value is kept
        // from that same flag.
        originUse3d = use3d = info.scrolling;
        originSize = size = info.sizeProgress;
        originSpeed = speed = info.speedProgress;
        originCount = count = info.countProgress;
        // setChecked and setProgress fire the listeners above when a value differs from what the
        // control shows, which calls onChanged and so sets changed; the fields those listeners
        // write already hold the same values.
        toggles.checkBoxFirst.setChecked(invert);
        toggles.checkBoxSecond.setChecked(autoDetect);
        toggles.checkBoxThird.setChecked(useTexture);
        // The 3D switch has no listener that fires here, so its look is refreshed by hand.
        show3d();
        sizeBar.setProgress(size);
        speedBar.setProgress(speed);
        countBar.setProgress(count);
    }
}
