/*
 * Holds typed references to the views of the item_favorite_wallpaper_list layout, so callers read
 * fields instead of repeating id lookups. Either inflate overload inflates the layout and hands
 * its root to bind. bind finds six child views by id and stops with an exception naming the first
 * one it cannot find. Every field is final and set once in the constructor, so a binding never
 * changes after bind returns it.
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

public final class ItemFavoriteWallpaperListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bizNameTextView;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView priceoldTextView;

  @NonNull
  public final ImageView rightImageView;

  public ItemFavoriteWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bizNameTextView, @NonNull ImageView coverImageView,
      @NonNull ImageView ivCheck, @NonNull TextView priceTextView,
      @NonNull TextView priceoldTextView, @NonNull ImageView rightImageView) {
    this.rootView = rootView;
    this.bizNameTextView = bizNameTextView;
    this.coverImageView = coverImageView;
    this.ivCheck = ivCheck;
    this.priceTextView = priceTextView;
    this.priceoldTextView = priceoldTextView;
    this.rightImageView = rightImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False always goes to the inflater, so the parent only supplies layout params. Attaching,
    // when asked for, is done by the explicit addView below. With attachToParent true the parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_favorite_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteWallpaperListBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its id can be reported.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id holds exactly the
    // id that was not found. The checks run in field order, so when several views are missing only
    // the first is reported.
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

      id = R.id.priceTextView;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.priceoldTextView;
      TextView priceoldTextView = rootView.findViewById(id);
      if (priceoldTextView == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      ImageView rightImageView = rootView.findViewById(id);
      if (rightImageView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ItemFavoriteWallpaperListBinding((ConstraintLayout) rootView, bizNameTextView,
          coverImageView, ivCheck, priceTextView, priceoldTextView, rightImageView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
