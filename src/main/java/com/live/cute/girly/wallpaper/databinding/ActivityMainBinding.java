/*
 * Binds the activity_main layout, a DrawerLayout root holding two included layouts, and wraps each
 * include in its own binding. bind finds each include by id and passes the found view to that
 * layout's bind, then casts the root to DrawerLayout. A missing include is reported by resource
 * name in a NullPointerException.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final LayoutMainContentBinding content;

  @NonNull
  public final LayoutMainDrawerBinding navigationLayout;

  public ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LayoutMainContentBinding content,
      @NonNull LayoutMainDrawerBinding navigationLayout) {
    this.rootView = rootView;
    this.content = content;
    this.navigationLayout = navigationLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      // Found as a plain View because it is handed whole to LayoutMainContentBinding.bind. Any
      // exception from that call propagates as is, so this method's own message only names content
      // or navigationLayout.
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      LayoutMainContentBinding binding_content = LayoutMainContentBinding.bind(content);

      id = R.id.navigationLayout;
      View navigationLayout = rootView.findViewById(id);
      if (navigationLayout == null) {
        break missingId;
      }
      LayoutMainDrawerBinding binding_navigationLayout = LayoutMainDrawerBinding.bind(navigationLayout);

      // The root cast happens last, so a root that is not a DrawerLayout fails with
      // ClassCastException only after both includes are bound.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_content,
          binding_navigationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
