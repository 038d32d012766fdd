/*
 * Holds typed views for the item_wallpaper_list layout and exposes them under field names that
 * differ from the layout ids they are found by. inflate feeds the inflated root to bind, which
 * checks five child ids in order and throws naming the first one that is absent. Otherwise bind
 * builds an object whose final fields never change.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;

public final class ItemWallpaperListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView favoriteIcon;

  /**
   * Parameters keep layout-style names while fields use new ones. bizNameTextView becomes
   * titleText, coverImageView becomes coverImage, ivCheck becomes badgeImage, priceTextView
   * becomes countText, and rightImageView becomes favoriteIcon.
   */
  public ItemWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bizNameTextView, @NonNull ImageView coverImageView,
      @NonNull ImageView ivCheck, @NonNull TextView priceTextView,
      @NonNull ImageView rightImageView) {
    this.rootView = rootView;
    this.titleText = bizNameTextView;
    this.coverImage = coverImageView;
    this.badgeImage = ivCheck;
    this.countText = priceTextView;
    this.favoriteIcon = rightImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added to it by
    // hand after inflation.
    View root = inflater.inflate(R.layout.item_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperListBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.bizNameTextView;
      TextView bizNameTextView = rootView.findViewById(id);
      if (bizNameTextView == null) {
        break missingId;
      }

      id = R.id.coverImageView;
      ImageView coverImageView = rootView.findViewById(id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      // countText comes from the priceoldTextView id even though the local is named priceTextView.
      // No lookup here uses the priceTextView id.
      id = R.id.priceoldTextView;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      ImageView rightImageView = rootView.findViewById(id);
      if (rightImageView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and any other type throws ClassCastException.
      return new ItemWallpaperListBinding((ConstraintLayout) rootView, bizNameTextView,
          coverImageView, ivCheck, priceTextView, rightImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
