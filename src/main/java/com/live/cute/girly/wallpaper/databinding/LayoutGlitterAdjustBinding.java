/*
 * Gives typed access to the layout_glitter_adjust views: four ImageViews and a FrameLayout under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind finds each child by
 * id in constructor order, then either builds an immutable binding or throws with the resource
 * name of the first id it cannot find.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;

public final class LayoutGlitterAdjustBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView barBg;

  @NonNull
  public final ImageView bgBlackIv;

  @NonNull
  public final ImageView bgBlueIv;

  @NonNull
  public final ImageView circleIv;

  @NonNull
  public final FrameLayout fl;

  /**
   * Parameters and fields share names and order, and bind passes the views in that same order.
   */
  public LayoutGlitterAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barBg, @NonNull ImageView bgBlackIv, @NonNull ImageView bgBlueIv,
      @NonNull ImageView circleIv, @NonNull FrameLayout fl) {
    this.rootView = rootView;
    this.barBg = barBg;
    this.bgBlackIv = bgBlackIv;
    this.bgBlueIv = bgBlueIv;
    this.circleIv = circleIv;
    this.fl = fl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlitterAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlitterAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the parent's layout params. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_glitter_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlitterAdjustBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its id can be reported.
    int id;
    // The checks run barBg, bgBlackIv, bgBlueIv, circleIv, fl. Whichever of these is the first
    // missing one is the one reported.
    missingId: {
      id = R.id.barBg;
      ImageView barBg = rootView.findViewById(id);
      if (barBg == null) {
        break missingId;
      }

      id = R.id.bgBlackIv;
      ImageView bgBlackIv = rootView.findViewById(id);
      if (bgBlackIv == null) {
        break missingId;
      }

      id = R.id.bgBlueIv;
      ImageView bgBlueIv = rootView.findViewById(id);
      if (bgBlueIv == null) {
        break missingId;
      }

      id = R.id.circleIv;
      ImageView circleIv = rootView.findViewById(id);
      if (circleIv == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new LayoutGlitterAdjustBinding((ConstraintLayout) rootView, barBg, bgBlackIv,
          bgBlueIv, circleIv, fl);
    }
    // For example, a missing fl view yields a message ending in the id/fl resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
