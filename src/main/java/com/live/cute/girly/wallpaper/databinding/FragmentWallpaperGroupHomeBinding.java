/*
 * Binds fragment_wallpaper_group_home: the shared cover, Group, title, subtitle and divider
 * header, then a SmartRefreshLayout, a TabLayout and a ViewPager. bind checks the eight ids in
 * field order and stops at the first one that is absent. The binding only holds the views. It sets
 * no adapter and does not link the TabLayout to the ViewPager, so callers must wire those
 * themselves after inflating.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.cute.girly.wallpaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWallpaperGroupHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerView;

  /**
   * Typed as SmartRefreshLayout from the scwang library, so the XML element must be that class or
   * a subclass of it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Bound to R.id.contentContainer, not to an id matching the field name.
   */
  @NonNull
  public final ViewPager contentPager;

  public FragmentWallpaperGroupHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull Group contentGroup, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View dividerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager contentPager) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.contentGroup = contentGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.contentPager = contentPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperGroupHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperGroupHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is only added to parent when attachToParent is true, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_wallpaper_group_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperGroupHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.coverImage;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = rootView.findViewById(id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The refresh layout is checked before the tabs and the pager, so a layout missing all three
      // reports refreshLayout.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      // The lookup's result is cast to androidx ViewPager. A ViewPager2 in the XML under this id
      // would throw ClassCastException here.
      ViewPager contentPager = rootView.findViewById(id);
      if (contentPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after all eight lookups.
      return new FragmentWallpaperGroupHomeBinding((ConstraintLayout) rootView, coverImage,
          contentGroup, titleText, subtitleText, dividerView, refreshLayout, tabLayout,
          contentPager);
    }
    // getResourceName converts the stored numeric id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
