/*
 * Binds the activity_wallpaper_detail layout under a ConstraintLayout root: plain views, a
 * ViewPager2, the app's CustomImageview and four included layouts, each wrapped by its own binding
 * class. bind looks up ten ids in order, and for each include it passes the found root to that
 * layout's bind before moving on. The first absent id ends the search with a NullPointerException
 * naming it. The root is cast to ConstraintLayout and stored in two fields.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.views.colorview.CustomImageview;

public final class ActivityWallpaperDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomImageview imageView;

  @NonNull
  public final LayoutColorTopBarBinding colorEditLayout;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final LayoutColorBottomBarBinding colorPickerLayout;

  @NonNull
  public final LayoutDetailBottomBinding detailBottomBinding;

  /**
   * bind fills this with the root itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView txtCustomText;

  @NonNull
  public final LayoutTopBarBinding topBarBinding;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Several parameters are stored under other names: llColorTopBar goes to colorEditLayout,
   * llBottomBar to colorPickerLayout, llDetailBottom to detailBottomBinding, llTopBar to
   * topBarBinding, txtCustomTextParen to llTemp, viewSaved to view and viewpager to viewPager2.
   */
  public ActivityWallpaperDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageview imageView, @NonNull LayoutColorTopBarBinding llColorTopBar,
      @NonNull TextView loadingMessage, @NonNull LayoutColorBottomBarBinding llBottomBar,
      @NonNull LayoutDetailBottomBinding llDetailBottom, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView txtCustomText, @NonNull LayoutTopBarBinding llTopBar,
      @NonNull LinearLayout txtCustomTextParen, @NonNull View viewSaved,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.colorEditLayout = llColorTopBar;
    this.loadingMessage = loadingMessage;
    this.colorPickerLayout = llBottomBar;
    this.detailBottomBinding = llDetailBottom;
    this.mainLayout = mainLayout;
    this.txtCustomText = txtCustomText;
    this.topBarBinding = llTopBar;
    this.llTemp = txtCustomTextParen;
    this.view = viewSaved;
    this.viewPager2 = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      CustomImageview imageView = (CustomImageview) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llColorTopBar;
      // Found as a plain View and handed to LayoutColorTopBarBinding.bind. Any exception from that
      // call propagates as is instead of going through the message below.
      View llColorTopBar = rootView.findViewById(id);
      if (llColorTopBar == null) {
        break missingId;
      }
      LayoutColorTopBarBinding binding_llColorTopBar = LayoutColorTopBarBinding.bind(llColorTopBar);

      id = R.id.loadingMessage;
      TextView loadingMessage = (TextView) rootView.findViewById(id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      View llBottomBar = rootView.findViewById(id);
      if (llBottomBar == null) {
        break missingId;
      }
      LayoutColorBottomBarBinding binding_llBottomBar = LayoutColorBottomBarBinding.bind(llBottomBar);

      id = R.id.llDetailBottom;
      View llDetailBottom = rootView.findViewById(id);
      if (llDetailBottom == null) {
        break missingId;
      }
      LayoutDetailBottomBinding binding_llDetailBottom = LayoutDetailBottomBinding.bind(llDetailBottom);

      // The root is cast rather than looked up, so mainLayout can never take the missing-view
      // path. The same object later fills rootView too.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.txtCustomText;
      TextView txtCustomText = (TextView) rootView.findViewById(id);
      if (txtCustomText == null) {
        break missingId;
      }

      // ActivityFavoriteBinding looks up this same id as topPanel. Here it is bound as an
      // included LayoutTopBarBinding.
      id = R.id.topPanel;
      View llTopBar = rootView.findViewById(id);
      if (llTopBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_llTopBar = LayoutTopBarBinding.bind(llTopBar);

      id = R.id.txtCustomTextParen;
      LinearLayout txtCustomTextParen = (LinearLayout) rootView.findViewById(id);
      if (txtCustomTextParen == null) {
        break missingId;
      }

      id = R.id.viewSaved;
      // viewSaved is kept as a plain View, so any view class under this id is accepted.
      View viewSaved = rootView.findViewById(id);
      if (viewSaved == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // mainLayout is passed first as rootView and again as mainLayout.
      return new ActivityWallpaperDetailBinding(mainLayout, imageView,
          binding_llColorTopBar, loadingMessage, binding_llBottomBar, binding_llDetailBottom,
          mainLayout, txtCustomText, binding_llTopBar, txtCustomTextParen, viewSaved, viewpager);
    }
    // Only an id from this method's own lookups reaches here. For example, with viewpager absent
    // the nine earlier lookups succeed and the message ends with the name of viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
