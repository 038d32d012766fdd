/*
 * Binds the layout_wallpaper_preview layout: a ConstraintLayout root containing a background
 * ImageView, a WallPaperTextureView from the app's views package and an icon ImageView. inflate
 * creates the tree and hands it to bind. bind finds the three children by id, in order, and
 * returns them together or throws NullPointerException naming the first absent id.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.views.WallPaperTextureView;

public final class LayoutWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final WallPaperTextureView textureView;

  /**
   * Read from the view with id previewIcon.
   */
  @NonNull
  public final ImageView icon;

  public LayoutWallpaperPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull WallPaperTextureView textureView,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.background = background;
    this.textureView = textureView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only supplies layout params. addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wallpaper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // findViewById is generic, so its result is assigned straight to WallPaperTextureView. A
      // view with this id but of another class throws ClassCastException at this assignment.
      id = R.id.textureView;
      WallPaperTextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.previewIcon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new LayoutWallpaperPreviewBinding((ConstraintLayout) rootView, background, textureView,
          icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
