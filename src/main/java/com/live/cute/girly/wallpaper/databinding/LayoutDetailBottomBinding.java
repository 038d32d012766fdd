/*
 * Binds the layout_detail_bottom layout: a ConstraintLayout root with one TextView and three
 * ImageViews found by id. bind resolves the four ids in order and throws naming the first missing
 * one. The constructor then spreads those four views over five public fields, with two fields
 * sharing one view.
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

public final class LayoutDetailBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final ImageView previewButton;

  @NonNull
  public final ImageView hotBadge;

  /**
   * Field names differ from the ids: likeImageView is stored as favoriteButton, packageImageView
   * as previewButton, and shareImageView as hotBadge.
   */
  public LayoutDetailBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionControlView, @NonNull ImageView likeImageView,
      @NonNull ImageView packageImageView, @NonNull ImageView shareImageView) {
    this.rootView = rootView;
    // actionButton and btnDownload both receive actionControlView. A call through one field
    // therefore overrides an earlier one through the other, for example a second click listener
    // replacing the first.
    this.actionButton = actionControlView;
    this.btnDownload = actionControlView;
    this.favoriteButton = likeImageView;
    this.previewButton = packageImageView;
    this.hotBadge = shareImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailBottomBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.actionControlView;
      TextView actionControlView = rootView.findViewById(id);
      if (actionControlView == null) {
        break missingId;
      }

      id = R.id.likeImageView;
      ImageView likeImageView = rootView.findViewById(id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.packageImageView;
      ImageView packageImageView = rootView.findViewById(id);
      if (packageImageView == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView shareImageView = rootView.findViewById(id);
      if (shareImageView == null) {
        break missingId;
      }

      // Only four views are passed, since the constructor fills both action fields from the first
      // one. The root must be a ConstraintLayout.
      return new LayoutDetailBottomBinding((ConstraintLayout) rootView, actionControlView,
          likeImageView, packageImageView, shareImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
