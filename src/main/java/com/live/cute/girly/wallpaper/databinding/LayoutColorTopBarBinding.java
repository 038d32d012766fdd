/*
 * Gives typed access to the layout_color_top_bar controls: two SeekBars and ten LinearLayout color
 * items under a RelativeLayout root. inflate produces the view tree, and bind resolves all twelve
 * children by id, one after another. It stops at the first child it cannot find and throws with
 * that child's resource name. The brightness bar sits near the end of the constructor's arguments,
 * so callers building the object directly must follow the parameter list rather than the field
 * order.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.cute.girly.wallpaper.R;

public final class LayoutColorTopBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SeekBar alphaSeekBar;

  @NonNull
  public final SeekBar brightness;

  @NonNull
  public final LinearLayout colorItem1;

  @NonNull
  public final LinearLayout colorItem10;

  @NonNull
  public final LinearLayout colorItem2;

  @NonNull
  public final LinearLayout colorItem3;

  @NonNull
  public final LinearLayout colorItem4;

  @NonNull
  public final LinearLayout colorItem5;

  @NonNull
  public final LinearLayout colorItem6;

  @NonNull
  public final LinearLayout colorItem8;

  @NonNull
  public final LinearLayout colorItem9;

  @NonNull
  public final LinearLayout colorItem9s;

  /**
   * The order is rootView, alphaSeekBar, colorItem1, colorItem10, colorItem2 to colorItem6,
   * colorItem8, colorItem9, brightness, colorItem9s. Ten parameters share the LinearLayout type,
   * so two swapped color items still compile and silently land in the wrong fields.
   */
  public LayoutColorTopBarBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar alphaSeekBar, @NonNull LinearLayout colorItem1,
      @NonNull LinearLayout colorItem10,
      @NonNull LinearLayout colorItem2, @NonNull LinearLayout colorItem3,
      @NonNull LinearLayout colorItem4, @NonNull LinearLayout colorItem5,
      @NonNull LinearLayout colorItem6, @NonNull LinearLayout colorItem8,
      @NonNull LinearLayout colorItem9, @NonNull SeekBar brightness,
      @NonNull LinearLayout colorItem9s) {
    this.rootView = rootView;
    this.alphaSeekBar = alphaSeekBar;
    this.brightness = brightness;
    this.colorItem1 = colorItem1;
    this.colorItem10 = colorItem10;
    this.colorItem2 = colorItem2;
    this.colorItem3 = colorItem3;
    this.colorItem4 = colorItem4;
    this.colorItem5 = colorItem5;
    this.colorItem6 = colorItem6;
    this.colorItem8 = colorItem8;
    this.colorItem9 = colorItem9;
    this.colorItem9s = colorItem9s;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. A true attach flag then calls
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_color_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorTopBarBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its id can be reported.
    int id;
    // id is set before every lookup. If, for example, colorItem3 and brightness were both absent,
    // the break at colorItem3 leaves id as R.id.colorItem3, so only that name is reported.
    missingId: {
      id = R.id.alphaSeekBar;
      SeekBar alphaSeekBar = rootView.findViewById(id);
      if (alphaSeekBar == null) {
        break missingId;
      }

      id = R.id.colorItem1;
      LinearLayout colorItem1 = rootView.findViewById(id);
      if (colorItem1 == null) {
        break missingId;
      }

      id = R.id.colorItem10;
      LinearLayout colorItem10 = rootView.findViewById(id);
      if (colorItem10 == null) {
        break missingId;
      }

      id = R.id.colorItem2;
      LinearLayout colorItem2 = rootView.findViewById(id);
      if (colorItem2 == null) {
        break missingId;
      }

      id = R.id.colorItem3;
      LinearLayout colorItem3 = rootView.findViewById(id);
      if (colorItem3 == null) {
        break missingId;
      }

      id = R.id.colorItem4;
      LinearLayout colorItem4 = rootView.findViewById(id);
      if (colorItem4 == null) {
        break missingId;
      }

      id = R.id.colorItem5;
      LinearLayout colorItem5 = rootView.findViewById(id);
      if (colorItem5 == null) {
        break missingId;
      }

      id = R.id.colorItem6;
      LinearLayout colorItem6 = rootView.findViewById(id);
      if (colorItem6 == null) {
        break missingId;
      }

      id = R.id.colorItem8;
      LinearLayout colorItem8 = rootView.findViewById(id);
      if (colorItem8 == null) {
        break missingId;
      }

      id = R.id.colorItem9;
      LinearLayout colorItem9 = rootView.findViewById(id);
      if (colorItem9 == null) {
        break missingId;
      }

      // brightness is checked after colorItem9, matching its place in the constructor rather than
      // its place among the fields.
      id = R.id.brightness;
      SeekBar brightness = rootView.findViewById(id);
      if (brightness == null) {
        break missingId;
      }

      id = R.id.colorItem9s;
      LinearLayout colorItem9s = rootView.findViewById(id);
      if (colorItem9s == null) {
        break missingId;
      }

      // Arguments are passed in constructor order. The cast requires the root to be a
      // RelativeLayout.
      return new LayoutColorTopBarBinding((RelativeLayout) rootView, alphaSeekBar, colorItem1,
          colorItem10, colorItem2, colorItem3, colorItem4, colorItem5, colorItem6,
          colorItem8, colorItem9, brightness, colorItem9s);
    }
    // The message carries the readable resource name of the first unresolved id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
