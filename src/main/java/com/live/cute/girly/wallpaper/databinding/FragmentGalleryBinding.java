/*
 * Binds the fragment_gallery layout: a RelativeLayout root holding a preview ImageView and a
 * GridView. The inflate overloads and the bind path work as in the other bindings here, but there
 * are only two required lookups.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final GridView galleryGrid;

  public FragmentGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView previewImage, @NonNull GridView galleryGrid) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.galleryGrid = galleryGrid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root comes back unattached, and the caller adds it.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // iv_preview is checked before gv_gallery, so if both are missing only iv_preview is
      // reported.
      id = R.id.iv_preview;
      ImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.gv_gallery;
      GridView galleryGrid = rootView.findViewById(id);
      if (galleryGrid == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed, so a root of the wrong type
      // throws ClassCastException instead of the missing-view message.
      return new FragmentGalleryBinding((RelativeLayout) rootView, previewImage, galleryGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
