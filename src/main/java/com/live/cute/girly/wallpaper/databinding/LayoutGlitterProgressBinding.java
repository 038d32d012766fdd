/*
 * Holds typed references to the ConstraintLayout root, a SeekBar and a title TextView of the
 * layout_glitter_progress layout. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each child by id and either returns a filled instance or throws
 * NullPointerException naming the first id it could not find.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;

public final class LayoutGlitterProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView title;

  public LayoutGlitterProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar seekBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlitterProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlitterProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below, not by the inflater, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_glitter_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlitterProgressBinding bind(@NonNull View rootView) {
    int id;
    // seekBar is checked before title, so if both are absent the message names seekBar.
    missingId: {
      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LayoutGlitterProgressBinding((ConstraintLayout) rootView, seekBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
