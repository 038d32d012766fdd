/*
 * Binds fragment_wallpaper_list with the same six views and lookup order as
 * FragmentWallpaperGroupBinding: the cover image, the content Group, the title and subtitle, the
 * divider and a RecyclerView. The only difference is the layout resource that inflate loads. bind
 * works on any tree that holds these ids under a ConstraintLayout root. Keeping the two classes in
 * step means changing the ids in both layouts together.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;

public final class FragmentWallpaperListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.coverImage, and titleText and subtitleText below it to R.id.titleView and
   * R.id.subtitleView.
   */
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
   * Bound to R.id.wallpaperList, which is also the list id in the gift and wallpaper group
   * layouts.
   */
  @NonNull
  public final RecyclerView wallpaperList;

  public FragmentWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull Group contentGroup, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View dividerView,
      @NonNull RecyclerView wallpaperList) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.contentGroup = contentGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    this.wallpaperList = wallpaperList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false so that the returned root is the
    // layout's own top view and not parent. That keeps the ConstraintLayout cast in bind valid.
    View root = inflater.inflate(R.layout.fragment_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A labeled block ends in either a return or a break. After a break, id identifies the first
    // view that was not found.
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

      id = R.id.wallpaperList;
      RecyclerView wallpaperList = rootView.findViewById(id);
      if (wallpaperList == null) {
        break missingId;
      }

      // The same rootView object is both cast for the root field and used for every lookup.
      return new FragmentWallpaperListBinding((ConstraintLayout) rootView, coverImage, contentGroup,
          titleText, subtitleText, dividerView, wallpaperList);
    }
    // The thrown exception is a NullPointerException carrying the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
