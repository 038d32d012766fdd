/*
 * Binds the activity_live_lock layout, which pairs a WallpaperPreviewView and a LockerSliderView
 * under a ConstraintLayout root. inflate builds the tree and passes its root to bind, which finds
 * the preview and then the slider by id. The first absent view is named in a NullPointerException,
 * so a binding returned by bind has both views.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.views.LockerSliderView;
import com.live.cute.girly.wallpaper.views.WallpaperPreviewView;

public final class ActivityLiveLockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found in bind under the id wallpaper, and the constructor takes it as the parameter wallpaper.
   */
  @NonNull
  public final WallpaperPreviewView wallpaperPreviewView;

  @NonNull
  public final LockerSliderView lockerSliderView;

  public ActivityLiveLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull WallpaperPreviewView wallpaper, @NonNull LockerSliderView lockerSliderView) {
    this.rootView = rootView;
    this.wallpaperPreviewView = wallpaper;
    this.lockerSliderView = lockerSliderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_live_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the preview is absent, id is still R.id.wallpaper at the break and the slider is never
    // looked up.
    missingId: {
      id = R.id.wallpaper;
      WallpaperPreviewView wallpaper = (WallpaperPreviewView) rootView.findViewById(id);
      if (wallpaper == null) {
        break missingId;
      }

      id = R.id.lockerSliderView;
      LockerSliderView lockerSliderView = (LockerSliderView) rootView.findViewById(id);
      if (lockerSliderView == null) {
        break missingId;
      }

      return new ActivityLiveLockBinding((ConstraintLayout) rootView, wallpaper,
          lockerSliderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
