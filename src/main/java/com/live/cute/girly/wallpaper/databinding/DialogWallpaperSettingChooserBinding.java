/*
 * Gives typed access to the views of the dialog_wallpaper_setting_chooser layout: a title text and
 * three option texts under a ConstraintLayout root. Both inflate overloads end in bind, which
 * looks up every required id and builds the binding only when all of them are found. The fields
 * are final and set once, so each binding stays tied to the single view tree it was built from.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;

public final class DialogWallpaperSettingChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  /**
   * Not found by id: bind sets this to the same object as rootView, so both fields name the root
   * layout.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView firstOptionView;

  @NonNull
  public final AppCompatTextView secondOptionView;

  @NonNull
  public final AppCompatTextView thirdOptionView;

  public DialogWallpaperSettingChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatTextView firstOptionView, @NonNull AppCompatTextView secondOptionView,
      @NonNull AppCompatTextView thirdOptionView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.containerLayout = containerLayout;
    this.firstOptionView = firstOptionView;
    this.secondOptionView = secondOptionView;
    this.thirdOptionView = thirdOptionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWallpaperSettingChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWallpaperSettingChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then attached by hand. Passing parent still lets
    // the inflater build the root's layout params from it. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wallpaper_setting_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWallpaperSettingChooserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The ids are checked in order. The first lookup that returns null breaks out past the return
    // with id still holding that id, so the exception names exactly that view.
    missingId: {
      id = R.id.dialogTitleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // This cast runs before the option views are checked, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every option id is present.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.optionOneView;
      AppCompatTextView firstOptionView = rootView.findViewById(id);
      if (firstOptionView == null) {
        break missingId;
      }

      id = R.id.optionTwoView;
      AppCompatTextView secondOptionView = rootView.findViewById(id);
      if (secondOptionView == null) {
        break missingId;
      }

      id = R.id.optionThreeView;
      AppCompatTextView thirdOptionView = rootView.findViewById(id);
      if (thirdOptionView == null) {
        break missingId;
      }

      return new DialogWallpaperSettingChooserBinding((ConstraintLayout) rootView, titleView,
          containerLayout, firstOptionView, secondOptionView, thirdOptionView);
    }
    // Turns the numeric id into its resource name of the form package:id/entry, so a missing
    // optionTwoView is reported as ending in id/optionTwoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
