/*
 * Binds the layout_glitter_toggle layout: a ConstraintLayout root holding three AppCompatCheckBox
 * views and a label TextView, all exposed as final fields. Callers either inflate, which builds
 * the tree and delegates to bind, or call bind on a root that is already inflated. bind checks the
 * ids in a fixed order and stops at the first one that is absent.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;

public final class LayoutGlitterToggleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxFirst;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatCheckBox checkBoxSecond;

  @NonNull
  public final AppCompatCheckBox checkBoxThird;

  public LayoutGlitterToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBoxFirst, @NonNull TextView label,
      @NonNull AppCompatCheckBox checkBoxSecond, @NonNull AppCompatCheckBox checkBoxThird) {
    this.rootView = rootView;
    this.checkBoxFirst = checkBoxFirst;
    this.label = label;
    this.checkBoxSecond = checkBoxSecond;
    this.checkBoxThird = checkBoxThird;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlitterToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlitterToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params. The root is added
    // afterwards by addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_glitter_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlitterToggleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkBoxFirst, label, checkBoxSecond, checkBoxThird. If both label and
    // checkBoxThird were absent, id would hold R.id.label when the break fires, so label is the
    // name reported.
    missingId: {
      id = R.id.checkBoxFirst;
      AppCompatCheckBox checkBoxFirst = rootView.findViewById(id);
      if (checkBoxFirst == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.checkBoxSecond;
      AppCompatCheckBox checkBoxSecond = rootView.findViewById(id);
      if (checkBoxSecond == null) {
        break missingId;
      }

      id = R.id.checkBoxThird;
      AppCompatCheckBox checkBoxThird = rootView.findViewById(id);
      if (checkBoxThird == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException here.
      return new LayoutGlitterToggleBinding((ConstraintLayout) rootView, checkBoxFirst, label,
          checkBoxSecond, checkBoxThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
