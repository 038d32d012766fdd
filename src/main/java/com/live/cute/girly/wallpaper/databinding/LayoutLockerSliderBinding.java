/*
 * Binds the layout_locker_slider layout, whose ConstraintLayout root contains a nested
 * ConstraintLayout named content, two TextViews and a plain separator View. inflate produces the
 * view tree and hands its root to bind. bind resolves the four children by id and returns them in
 * one holder of final fields, or throws NullPointerException with the resource name of the missing
 * id.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;

public final class LayoutLockerSliderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView text;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView time;

  public LayoutLockerSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView text, @NonNull View separator,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.text = text;
    this.separator = separator;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockerSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockerSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_locker_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockerSliderBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw with its id kept.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.separator;
      // separator is looked up as a plain View, so a view of any type carrying that id satisfies
      // the check.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new LayoutLockerSliderBinding((ConstraintLayout) rootView, content, text, separator,
          time);
    }
    // This line is reached only through a break, so id is the one whose findViewById returned
    // null. getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
