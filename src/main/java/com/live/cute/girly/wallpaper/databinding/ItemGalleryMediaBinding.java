/*
 * Binds the item_gallery_media layout, whose root is a RelativeLayout, to typed fields. inflate
 * creates the view tree and passes it to bind. bind looks up a frame, a time label and a
 * PickerImageView by id, and throws naming the first one that is absent.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.gallery.view.PickerImageView;

public final class ItemGalleryMediaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here rather than a
   * looked-up child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final PickerImageView vImageView;

  public ItemGalleryMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout frameLayout,
      @NonNull TextView tvTime, @NonNull PickerImageView vImageView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.tvTime = tvTime;
    this.vImageView = vImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gallery_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryMediaBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      // contentLayout needs no lookup or null check because it is the root cast to RelativeLayout.
      // A root of another type fails on this cast before any id is searched.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vImageView;
      PickerImageView vImageView = rootView.findViewById(id);
      if (vImageView == null) {
        break missingId;
      }

      return new ItemGalleryMediaBinding((RelativeLayout) rootView, contentLayout, frameLayout,
          tvTime, vImageView);
    }
    // Reached only through a break, and id then names the missing view, for example R.id.tvTime
    // when frameLayout was found but the label was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
