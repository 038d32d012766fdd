/*
 * Binds the layout_main_content layout: a ConstraintLayout root with a FrameLayout, nested
 * ConstraintLayouts, image and text views, a TabLayout and a ViewPager. inflate builds the tree
 * and passes its root to bind. bind resolves ten children by id in a fixed order and returns them
 * as final fields. Some fields are named differently from the ids they are read from, so a change
 * to the XML must keep the ids, not the field names, in step.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.cute.girly.wallpaper.R;

public final class LayoutMainContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView icon;

  /**
   * Filled from the view with id bar, not from an id named spacer.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView title;

  /**
   * Filled from the view with id topPanel.
   */
  @NonNull
  public final ConstraintLayout footer;

  /**
   * The constructor only stores each reference as passed and does no null checks, so building an
   * instance directly skips the checks done in bind.
   */
  public LayoutMainContentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull ConstraintLayout container, @NonNull View overlay, @NonNull ImageView icon,
      @NonNull View spacer, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager,
      @NonNull ImageView actionIcon, @NonNull TextView title, @NonNull ConstraintLayout footer) {
    this.rootView = rootView;
    this.frame = frame;
    this.container = container;
    this.overlay = overlay;
    this.icon = icon;
    this.spacer = spacer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.actionIcon = actionIcon;
    this.title = title;
    this.footer = footer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below instead of by the inflater, so parent must be
    // non-null whenever it is true.
    View root = inflater.inflate(R.layout.layout_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainContentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. For example, with overlay and title both
    // absent, the block stops at overlay, the third of ten lookups, and title is never searched.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.bar;
      View spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // viewPager and tabLayout are only found here; this binding does not connect them to each
      // other.
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView actionIcon = rootView.findViewById(id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ConstraintLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order: spacer and footer sit sixth and eleventh
      // and carry the bar and topPanel views.
      return new LayoutMainContentBinding((ConstraintLayout) rootView, frame, container, overlay,
          icon, spacer, tabLayout, viewPager, actionIcon, title, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
