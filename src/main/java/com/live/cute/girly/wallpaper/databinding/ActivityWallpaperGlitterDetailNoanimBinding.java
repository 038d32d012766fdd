/*
 * Binds the activity_wallpaper_glitter_detail_noanim layout: four plain image views, a card
 * holding a WallpaperPreviewView, a GlitterAdjustView and two included bars become final fields.
 * inflate creates the tree and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. Lookups run in a fixed order and stop at the first missing id, which is reported
 * through a NullPointerException, so every view bind looks up is non-null in a returned instance.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.views.GlitterAdjustView;
import com.live.cute.girly.wallpaper.views.WallpaperPreviewView;

public final class ActivityWallpaperGlitterDetailNoanimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final ImageView ivBlurBackground;

  @NonNull
  public final CardView previewContainer;

  @NonNull
  public final WallpaperPreviewView previewView;

  @NonNull
  public final GlitterAdjustView glitterAdjustView;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final LayoutDetailBottomBinding bottomBar;

  @NonNull
  public final LayoutTopBarBinding titleBar;

  /**
   * Parameters arrive in the order bind finds the views, not in field order; the body maps each
   * one to its field.
   */
  public ActivityWallpaperGlitterDetailNoanimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull CardView cardView, @NonNull WallpaperPreviewView previewView,
      @NonNull GlitterAdjustView adjustView, @NonNull ImageView imageView4,
      @NonNull LayoutDetailBottomBinding detailBottomBinding,
      @NonNull LayoutTopBarBinding topBarBinding) {
    this.rootView = rootView;
    // Mapping from layout ids: imageView2 fills btnCancel, imageView3 fills btnConfirm, imageView1
    // fills ivBlurBackground, card_view fills previewContainer, adjust_view fills
    // glitterAdjustView and imageView4 fills ivWallpaper. Swapping parameters here or in bind
    // silently changes which view each field holds.
    this.btnCancel = imageView2;
    this.btnConfirm = imageView3;
    this.ivBlurBackground = imageView1;
    this.previewContainer = cardView;
    this.previewView = previewView;
    this.glitterAdjustView = adjustView;
    this.ivWallpaper = imageView4;
    this.bottomBar = detailBottomBinding;
    this.titleBar = topBarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailNoanimBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailNoanimBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the next step does the attaching, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallpaper_glitter_detail_noanim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailNoanimBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code after the block, while id
    // still holds the id just searched.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.preview_view;
      WallpaperPreviewView previewView = (WallpaperPreviewView) rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      // A view found under adjust_view that is not a GlitterAdjustView fails this cast with
      // ClassCastException rather than the missing-view exception.
      id = R.id.adjust_view;
      GlitterAdjustView adjustView = (GlitterAdjustView) rootView.findViewById(id);
      if (adjustView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.detail_bottom;
      View detailBottom = rootView.findViewById(id);
      if (detailBottom == null) {
        break missingId;
      }
      // The bottom bar and the top bar are includes, and each gets its own binding built from its
      // included root.
      LayoutDetailBottomBinding binding_detailBottom = LayoutDetailBottomBinding.bind(detailBottom);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      return new ActivityWallpaperGlitterDetailNoanimBinding((ConstraintLayout) rootView, imageView1,
          imageView2, imageView3, cardView, previewView, adjustView, imageView4,
          binding_detailBottom, binding_topBar);
    }
    // Example: if every lookup succeeds up to detail_bottom, id holds that id here, and the
    // message ends with its resource name in the id/detail_bottom form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
