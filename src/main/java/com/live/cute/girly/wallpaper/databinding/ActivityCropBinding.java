/*
 * Wraps the activity_crop layout in a binding object. inflate builds the view tree and passes its
 * root to bind, which casts it without looking up any children, so rootView and cropLayout end up
 * as the same RelativeLayout.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cropLayout;

  public ActivityCropBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cropLayout) {
    this.rootView = rootView;
    this.cropLayout = cropLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params and
    // makes inflate return the root itself, which bind needs. Attaching is done afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout cropLayout = (RelativeLayout) rootView;
    return new ActivityCropBinding(cropLayout, cropLayout);
  }
}
