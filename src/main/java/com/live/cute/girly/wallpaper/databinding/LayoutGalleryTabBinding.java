/*
 * Binds the layout_gallery_tab layout: a FrameLayout root holding a plain View and a
 * SelBoldTextView, both found by id. inflate hands the inflated root to bind, which throws naming
 * the first id it cannot find.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.gallery.view.SelBoldTextView;

public final class LayoutGalleryTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no subtype-specific methods without a cast.
   */
  @NonNull
  public final View tapView;

  @NonNull
  public final SelBoldTextView tvAll;

  public LayoutGalleryTabBinding(@NonNull FrameLayout rootView, @NonNull View tapView,
      @NonNull SelBoldTextView tvAll) {
    this.rootView = rootView;
    this.tapView = tapView;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGalleryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGalleryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.layout_gallery_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGalleryTabBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its id can be reported.
    int id;
    // tapView is checked before tvAll, so if both are missing the error names tapView.
    missingId: {
      id = R.id.tapView;
      View tapView = rootView.findViewById(id);
      if (tapView == null) {
        break missingId;
      }

      id = R.id.tvAll;
      SelBoldTextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast.
      return new LayoutGalleryTabBinding((FrameLayout) rootView, tapView, tvAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
