/*
 * Wraps the color_picker_dialog layout, whose RelativeLayout root holds a ColorPlateView, six
 * image views and three plain views. bind looks up each id in turn, stops at the first one absent
 * and throws with its resource name. Otherwise it passes the found views to the constructor, which
 * stores them in final fields. The root also serves as contentLayout, so both fields point at one
 * object, and changes made through either affect the same view.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.views.colorview.ColorPlateView;

public final class ColorPickerDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ColorPlateView colorPlateView;

  /**
   * Same instance as rootView: bind assigns the cast root here, not a child it looked up.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  /**
   * These three are typed as plain View, so callers must cast to use a subtype; bind only checks
   * that they exist.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  /**
   * Field names differ from layout ids. imageView1 to imageView4 come from ids imageView7 to
   * imageView10, while imageView5 and imageView6 keep the names of their ids.
   */
  public ColorPickerDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ColorPlateView colorPlateView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.colorPlateView = colorPlateView;
    this.contentLayout = contentLayout;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root suitable layout params; the addView below does the attaching,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.color_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies the view that came back
    // null, and no view after it is searched.
    missingId: {
      id = R.id.imageView7;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.color_plate_view;
      ColorPlateView colorPlateView = (ColorPlateView) rootView.findViewById(id);
      if (colorPlateView == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is cast directly, so a root that is not a
      // RelativeLayout throws ClassCastException before the remaining checks.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.imageView9;
      ImageView imageView3 = (ImageView) rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      // first_view, second_view and third_view only need to exist; their class is never checked.
      id = R.id.first_view;
      View firstView = rootView.findViewById(id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.second_view;
      View secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.third_view;
      View thirdView = rootView.findViewById(id);
      if (thirdView == null) {
        break missingId;
      }

      return new ColorPickerDialogBinding((RelativeLayout) rootView, imageView1, imageView2,
          colorPlateView, contentLayout, imageView3, imageView4, imageView5, imageView6, firstView,
          secondView, thirdView);
    }
    // Example: a layout lacking only third_view reaches here with id equal to third_view's id, and
    // getResourceName supplies its id/third_view name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
