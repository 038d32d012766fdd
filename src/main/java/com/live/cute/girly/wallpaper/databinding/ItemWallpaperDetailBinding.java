/*
 * Gives typed access to the item_wallpaper_detail layout: a FrameLayout root holding a card, two
 * text views, a WallpaperPreviewView and a top ConstraintLayout. inflate builds the tree, and bind
 * resolves each child by id in a fixed order, throwing with the name of the first id it cannot
 * resolve. The constructor's parameter order differs from the order in which fields are declared
 * and assigned.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.views.WallpaperPreviewView;

public final class ItemWallpaperDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final WallpaperPreviewView previewView;

  /**
   * Arguments go cardView, infoText, previewView, titleText, topLayout, and bind passes them in
   * that order. Callers building the object directly must follow this list.
   */
  public ItemWallpaperDetailBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull TextView infoText, @NonNull WallpaperPreviewView wallpaperPreviewView,
      @NonNull TextView titleText,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.infoText = infoText;
    this.titleText = titleText;
    this.previewView = wallpaperPreviewView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps layout params from the
    // parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperDetailBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // infoText is found under the bizNameTextView id, so the layout must keep that id on the
      // view meant to hold the info text.
      id = R.id.bizNameTextView;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.wallpaperPreviewView;
      WallpaperPreviewView wallpaperPreviewView = rootView.findViewById(id);
      if (wallpaperPreviewView == null) {
        break missingId;
      }

      // titleText is likewise found under the priceoldTextView id rather than an id named after
      // the field.
      id = R.id.priceoldTextView;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemWallpaperDetailBinding((FrameLayout) rootView, cardView, infoText,
          wallpaperPreviewView, titleText, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
