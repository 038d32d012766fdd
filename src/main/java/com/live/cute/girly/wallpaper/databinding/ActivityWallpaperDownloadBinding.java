/*
 * Wraps the activity_wallpaper_download layout and exposes its card, preview view and three
 * included bars as final fields. Either inflate creates the view tree and passes it to bind, or
 * bind wraps a tree created elsewhere. getRoot returns that same ConstraintLayout, for an
 * activity's content view or a parent. bind checks each required id in a fixed order and throws at
 * the first one absent, so every view it looks up is non-null in the result.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.views.WallpaperPreviewView;

public final class ActivityWallpaperDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LayoutColorTopBarBinding colorTopBar;

  @NonNull
  public final WallpaperPreviewView previewView;

  @NonNull
  public final LayoutDetailBottomBinding bottomBar;

  @NonNull
  public final LayoutTopBarBinding titleBar;

  public ActivityWallpaperDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull LayoutColorTopBarBinding colorTopBarBinding,
      @NonNull WallpaperPreviewView previewView, @NonNull LayoutDetailBottomBinding detailBottomBinding,
      @NonNull LayoutTopBarBinding topBarBinding) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.colorTopBar = colorTopBarBinding;
    this.previewView = previewView;
    this.bottomBar = detailBottomBinding;
    this.titleBar = topBarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it, with false
    // leaving attachment to the explicit addView. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_wallpaper_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view not
    // found. Example: card_view and color_top_bar are found but preview_view is not, so id holds
    // preview_view's id at the break and the later lookups are skipped.
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.color_top_bar;
      View colorTopBar = rootView.findViewById(id);
      if (colorTopBar == null) {
        break missingId;
      }
      // The included bar gets its own binding, built from the included root view, to reach that
      // layout's children.
      LayoutColorTopBarBinding binding_colorTopBar = LayoutColorTopBarBinding.bind(colorTopBar);

      id = R.id.preview_view;
      WallpaperPreviewView previewView = (WallpaperPreviewView) rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.detail_bottom;
      View detailBottom = rootView.findViewById(id);
      if (detailBottom == null) {
        break missingId;
      }
      LayoutDetailBottomBinding binding_detailBottom = LayoutDetailBottomBinding.bind(detailBottom);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // Casting rootView requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityWallpaperDownloadBinding((ConstraintLayout) rootView, cardView,
          binding_colorTopBar, previewView, binding_detailBottom, binding_topBar);
    }
    // getResourceName turns the saved id into its "package:id/entry" name, so the exception text
    // names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
