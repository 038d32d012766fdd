/*
 * Binds the layout_main_drawer layout, whose root is a ScrollView rather than a ConstraintLayout,
 * holding two ImageViews and six LinearLayout items. inflate creates the tree and delegates to
 * bind. bind finds each of the eight children by id, in declaration order, and either returns the
 * filled holder or throws NullPointerException naming the first absent id.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;

public final class LayoutMainDrawerBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that class; getRoot returns this same
   * object.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final LinearLayout firstItem;

  @NonNull
  public final LinearLayout secondItem;

  @NonNull
  public final LinearLayout thirdItem;

  @NonNull
  public final LinearLayout fourthItem;

  @NonNull
  public final LinearLayout fifthItem;

  @NonNull
  public final LinearLayout sixthItem;

  /**
   * The constructor only assigns fields; the null checks are in bind, so direct construction skips
   * them.
   */
  public LayoutMainDrawerBinding(@NonNull ScrollView rootView, @NonNull ImageView topIcon,
      @NonNull ImageView bottomIcon, @NonNull LinearLayout firstItem,
      @NonNull LinearLayout secondItem, @NonNull LinearLayout thirdItem,
      @NonNull LinearLayout fourthItem, @NonNull LinearLayout fifthItem,
      @NonNull LinearLayout sixthItem) {
    this.rootView = rootView;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the parent only shapes its layout params. addView
    // below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Success takes eight findViewById searches. For example, a layout lacking fourthItem stops at
    // the sixth search and reports fourthItem, leaving fifthItem and sixthItem unchecked.
    missingId: {
      id = R.id.topIcon;
      ImageView topIcon = rootView.findViewById(id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.bottomIcon;
      ImageView bottomIcon = rootView.findViewById(id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = R.id.firstItem;
      LinearLayout firstItem = rootView.findViewById(id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.secondItem;
      LinearLayout secondItem = rootView.findViewById(id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.thirdItem;
      LinearLayout thirdItem = rootView.findViewById(id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.fourthItem;
      LinearLayout fourthItem = rootView.findViewById(id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.fifthItem;
      LinearLayout fifthItem = rootView.findViewById(id);
      if (fifthItem == null) {
        break missingId;
      }

      id = R.id.sixthItem;
      LinearLayout sixthItem = rootView.findViewById(id);
      if (sixthItem == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails here with ClassCastException, even with all ids
      // present, rather than with the NullPointerException below.
      return new LayoutMainDrawerBinding((ScrollView) rootView, topIcon, bottomIcon, firstItem,
          secondItem, thirdItem, fourthItem, fifthItem, sixthItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
