/*
 * Runs the photo picker screen. onCreate wires a GalleryModel to a tabbed pager of media pages and
 * a horizontal strip of the selected uris, which live in the model. A tap on a photo selects it,
 * refreshes the strip and every page's badges, and then decodes the image at screen size through
 * BitmapLoader with an EvenSizeCallback. returnBitmap, given a bitmap, hides the gallery and shows
 * an MCCropView in a frame laid over the content.
 */
package com.live.cute.girly.wallpaper.gallery.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.gallery.data.GalleryAdapterImpl;
import app.gallery.model.GalleryModel;
import app.gallery.view.CropResultCallback;
import app.gallery.view.EvenSizeCallback;
import app.gallery.view.MediaHost;
import app.wallpaper.detail.bitmap.BitmapLoader;

import app.state.AppState;
import com.live.cute.girly.wallpaper.databinding.ActivityGalleryBinding;
import com.live.cute.girly.wallpaper.databinding.LayoutGalleryTabBinding;
import com.live.cute.girly.wallpaper.gallery.model.MediaOptions;
import com.live.cute.girly.wallpaper.ui.activity.cropview.Crop_Activity;
import com.live.cute.girly.wallpaper.ui.activity.cropview.MCCropView;

import java.io.File;

/**
 * Picks a photo from MediaStore (a page and a tab per folder), then crops it in place; the crop
 * becomes the custom wallpaper (CropResultCallback).
 */
public class GalleryActivity extends AppCompatActivity implements MediaHost {
    public ActivityGalleryBinding binding;
    public GalleryModel model;
    public int maxSelection;
    public final MediaOptions config = new MediaOptions();
    public final AppState session = AppState.Holder.INSTANCE;
    public GallerySelectedAdapter selectedAdapter;
    public RecyclerView selectedRecycler;
    public View selectedBar;
    public View mediaGrid;
    public View galleryLayout;
    public ViewGroup cropLayout;
    public Uri currentUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Defaults to 1 when the intent has no extra. Only a value above 1 turns on multi-photo
        // selection, and with it the count badges (see MediaOptions.isCountHidden).
        maxSelection = getIntent().getIntExtra("max_select_pic_number_key", 1);
        config.canSelectMultiPhoto = maxSelection > 1;
        galleryLayout = binding.getRoot();
        // A second full-screen frame is added over the inflated layout to hold the crop view
        // later. galleryLayout stays the binding root, so the two can be shown in turn.
        cropLayout = new FrameLayout(this);
        addContentView(cropLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mediaGrid = binding.galleryPager;
        selectedBar = binding.trImageLayout;
        // Hidden until the first selection; onItemClicked makes it visible.
        selectedBar.setVisibility(View.GONE);
        selectedRecycler = binding.colorTvTwo;

        model = new GalleryModel(this);
        selectedAdapter = new GallerySelectedAdapter(this, model.selectedUris);
        selectedAdapter.setItemClickListener((parent, view, position, id) -> model.removeSelected(position));
        selectedRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectedRecycler.setAdapter(selectedAdapter);

        GalleryAdapterImpl pages = (GalleryAdapterImpl) model.adapter;
        binding.galleryPager.setAdapter(pages);
        binding.drawerLayout.setupWithViewPager(binding.galleryPager);
        // Tabs exist only after setupWithViewPager, so each custom tab view is set in a second
        // pass, one per adapter page, showing that page's title.
        for (int i = 0; i < pages.getCount(); i++) {
            LayoutGalleryTabBinding tab = LayoutGalleryTabBinding.inflate(getLayoutInflater());
            tab.tvAll.setText(pages.getPageTitle(i));
            binding.drawerLayout.getTabAt(i).setCustomView(tab.getRoot());
        }
        binding.leftIcon.setOnClickListener(v -> finish());
    }

    /**
     * 1-based position of the uri among the selected ones, 0 when it is not selected.
     */
    public int getSelectedIndex(Uri uri) {
        return model.selectedUris.indexOf(uri) + 1;
    }

    /**
     * Rebinds every loaded page so the selection badges follow the selection.
     */
    public void refreshSelection() {
        // Walks only the pager's attached children, each cast to GalleryPager. Pages whose cursor
        // has not loaded yet have no adapter and are skipped.
        for (int i = 0; i < binding.galleryPager.getChildCount(); i++) {
            GalleryPager pager = (GalleryPager) binding.galleryPager.getChildAt(i);
            if (pager.cursorAdapter != null) pager.cursorAdapter.notifyDataSetChanged();
        }
    }

    public void showPreview(boolean show, Uri uri) {
        // The image loads only when showing. Hiding just removes the card and leaves the last
        // image in the view.
        if (show) Glide.with(this).load(uri).into(binding.centerIv);
        binding.cardView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Selects the photo (a full selection drops the oldest) and decodes it for the crop view.
     */
    public void onItemClicked(Uri uri, boolean preview) {
        currentUri = uri;
        // An uri already selected is not added twice. When the model reports the selection full,
        // the entry at index 0 is removed first, so the oldest pick gives way to the new one.
        if (!model.selectedUris.contains(uri)) {
            if (model.isSelectionFull()) model.removeSelected(0);
            model.selectedUris.add(uri);
        }
        selectedBar.setVisibility(View.VISIBLE);
        selectedAdapter.notifyDataSetChanged();
        refreshSelection();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Passes the longer screen side whatever the orientation; for example, a 1080x2340 screen
        // gives 2340.
        BitmapLoader.load(this, uri, Math.max(metrics.widthPixels, metrics.heightPixels), new EvenSizeCallback(this));
    }

    public static void returnBitmap(GalleryActivity activity, Bitmap bitmap) {
        MCCropView cropView = new MCCropView(activity, bitmap);
        cropView.setOnResultBmpListener(new CropResultCallback(activity));
        // Clearing first keeps a single crop view in the frame when another photo is picked.
        activity.cropLayout.removeAllViews();
        activity.cropLayout.addView(cropView);
        activity.cropLayout.setVisibility(View.VISIBLE);
        activity.galleryLayout.setVisibility(View.GONE);
    }

    /**
     * Saves into the directory dir (created when missing) and returns the file's path.
     */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        // The save runs whatever mkdirs returns, and mkdirs also returns false when the directory
        // already exists.
        new File(dir).mkdirs();
        return Crop_Activity.saveCroppedBitmap(dir, bitmap);
    }
}
