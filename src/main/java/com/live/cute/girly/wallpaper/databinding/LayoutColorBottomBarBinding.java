/*
 * Wraps the layout_color_bottom_bar layout, which binds no child views, so the only field is its
 * RelativeLayout root. inflate creates the tree, and bind wraps it after a null check.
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

public final class LayoutColorBottomBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutColorBottomBarBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_color_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorBottomBarBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so the only check is on the root itself. A null root
    // fails here with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout fails this cast with ClassCastException.
    return new LayoutColorBottomBarBinding((RelativeLayout) rootView);
  }
}
