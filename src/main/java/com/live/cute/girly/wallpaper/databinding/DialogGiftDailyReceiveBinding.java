/*
 * Collects the views of the dialog_gift_daily_receive layout: a header text view, four image
 * views, a Barrier, a MaterialCardView and the root ConstraintLayout. bind checks the ids one
 * after another, breaks out at the first absent view and throws with that id's resource name. On
 * success it builds the holder through the constructor. Here contentLayout is the root itself, so
 * rootView and contentLayout are the same object.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.live.cute.girly.wallpaper.R;

public final class DialogGiftDailyReceiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from header_view, the first id that bind checks.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Barrier draws nothing itself; it is only held here so callers can reach it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView4;

  /**
   * Parameter order matches both bind's lookup order and field order. imageView1 comes from
   * imageView11, and imageView2 to imageView4 come from imageView14 to imageView16.
   */
  public DialogGiftDailyReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull ImageView imageView1,
      @NonNull ConstraintLayout contentLayout, @NonNull Barrier barrier,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull MaterialCardView cardView, @NonNull ImageView imageView4) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView1 = imageView1;
    this.contentLayout = contentLayout;
    this.barrier = barrier;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.cardView = cardView;
    this.imageView4 = imageView4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftDailyReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftDailyReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the addView below attaches, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_daily_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftDailyReceiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_view;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      // Not a lookup: the root is cast to ConstraintLayout and id stays at imageView11's id, so a
      // root of another type throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView3 = (ImageView) rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.card_view2;
      // The view under card_view2 must be a MaterialCardView, not just any CardView, or this cast
      // throws.
      MaterialCardView cardView = (MaterialCardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      return new DialogGiftDailyReceiveBinding((ConstraintLayout) rootView, textView, imageView1,
          contentLayout, barrier, imageView2, imageView3, cardView, imageView4);
    }
    // id names the first failed lookup. For example, a layout without barrier produces a message
    // ending in id/barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
