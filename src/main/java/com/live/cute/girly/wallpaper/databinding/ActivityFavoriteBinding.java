/*
 * Holds typed references to the views of the activity_favorite layout: a top panel with a title
 * and icons, a TabLayout and a ViewPager. inflate builds the tree and passes its root to bind,
 * which finds each required view by id in a fixed order. The first absent view stops the search
 * and is reported by resource name in a NullPointerException, so a binding returned by bind has
 * every field set.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.cute.girly.wallpaper.R;

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final FrameLayout drawerIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topPanel;

  public ActivityFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull FrameLayout drawerIcon, @NonNull ImageView leftIcon, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull ImageView rightIcon, @NonNull TextView title,
      @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.bar = bar;
    this.drawerIcon = drawerIcon;
    this.leftIcon = leftIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.rightIcon = rightIcon;
    this.title = title;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns the layout root, not the parent. It
    // is added to the parent only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path with id
    // still holding the failed lookup. For example, if tabLayout is absent, then bar, drawerIcon
    // and leftIcon are found, id is R.id.tabLayout, and the message ends with that id's name in
    // package:id/tabLayout form.
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.drawerIcon;
      // findViewById searches the root and its descendants. A view with this id but of another
      // class fails the cast with ClassCastException rather than producing the missing-view
      // message.
      FrameLayout drawerIcon = (FrameLayout) rootView.findViewById(id);
      if (drawerIcon == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = (ImageView) rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The field rightIcon is looked up under the id right_icon.
      id = R.id.right_icon;
      ImageView rightIcon = (ImageView) rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // ActivityWallpaperDetailBinding looks up the same id as llTopBar and binds it as an
      // included layout.
      id = R.id.topPanel;
      LinearLayout topPanel = (LinearLayout) rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      return new ActivityFavoriteBinding((ConstraintLayout) rootView, bar, drawerIcon, leftIcon,
          tabLayout, viewPager, rightIcon, title, topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
