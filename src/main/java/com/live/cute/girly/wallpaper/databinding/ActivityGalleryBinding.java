/*
 * Binds the activity_gallery layout, a RelativeLayout root holding pager, tab, image, list, text
 * and button views, to one object with a field per view. inflate builds the tree and hands its
 * root to bind, which looks up twenty-four views by id in a fixed order and stops at the first one
 * that is absent. That view's id is turned into a resource name and thrown in a
 * NullPointerException, so a binding returned by bind has all fields non-null.
 */
package com.live.cute.girly.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.gallery.Utils.MvIgnoreRecycleImageView;

public final class ActivityGalleryBinding implements ViewBinding {
  /**
   * bind passes the same RelativeLayout here and to rootView2, so in a binding built by bind both
   * fields refer to one object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnAddImag;

  @NonNull
  public final ImageView btnCloseDetail;

  @NonNull
  public final FrameLayout btnDelete;

  @NonNull
  public final FrameLayout btnEdit;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final TextView cardBtnvApply;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as the app's own MvIgnoreRecycleImageView, so the view under centerIv in the layout must
   * be that class for the cast in bind to succeed.
   */
  @NonNull
  public final MvIgnoreRecycleImageView centerIv;

  @NonNull
  public final LinearLayout colorCard;

  @NonNull
  public final FrameLayout colorDownload;

  @NonNull
  public final FrameLayout colorShare;

  @NonNull
  public final FrameLayout colorSetAs;

  @NonNull
  public final FrameLayout colorTitleLayout;

  @NonNull
  public final TextView colorTv;

  @NonNull
  public final RecyclerView colorTvTwo;

  /**
   * Holds a TabLayout, the class that the view with id drawerLayout is cast to in bind.
   */
  @NonNull
  public final TabLayout drawerLayout;

  @NonNull
  public final ImageView drawerTogie;

  @NonNull
  public final ViewPager galleryPager;

  @NonNull
  public final TextView galleryTitle;

  @NonNull
  public final FrameLayout leftIcon;

  @NonNull
  public final RelativeLayout rootView2;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final ConstraintLayout topPanelLayout;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final ConstraintLayout trImageLayout;

  public ActivityGalleryBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnAddImag,
      @NonNull ImageView btnCloseDetail, @NonNull FrameLayout btnDelete,
      @NonNull FrameLayout btnEdit, @NonNull ImageView btnRefresh, @NonNull TextView cardBtnvApply,
      @NonNull CardView cardView, @NonNull MvIgnoreRecycleImageView centerIv,
      @NonNull LinearLayout colorCard, @NonNull FrameLayout colorDownload,
      @NonNull FrameLayout colorShare, @NonNull FrameLayout colorSetAs,
      @NonNull FrameLayout colorTitleLayout, @NonNull TextView colorTv,
      @NonNull RecyclerView colorTvTwo, @NonNull TabLayout drawerLayout,
      @NonNull ImageView drawerTogie, @NonNull ViewPager galleryPager,
      @NonNull TextView galleryTitle, @NonNull FrameLayout leftIcon,
      @NonNull RelativeLayout rootView2, @NonNull RelativeLayout topPanel,
      @NonNull ConstraintLayout topPanelLayout, @NonNull TextView topTitle,
      @NonNull ConstraintLayout trImageLayout) {
    this.rootView = rootView;
    this.btnAddImag = btnAddImag;
    this.btnCloseDetail = btnCloseDetail;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnRefresh = btnRefresh;
    this.cardBtnvApply = cardBtnvApply;
    this.cardView = cardView;
    this.centerIv = centerIv;
    this.colorCard = colorCard;
    this.colorDownload = colorDownload;
    this.colorShare = colorShare;
    this.colorSetAs = colorSetAs;
    this.colorTitleLayout = colorTitleLayout;
    this.colorTv = colorTv;
    this.colorTvTwo = colorTvTwo;
    this.drawerLayout = drawerLayout;
    this.drawerTogie = drawerTogie;
    this.galleryPager = galleryPager;
    this.galleryTitle = galleryTitle;
    this.leftIcon = leftIcon;
    this.rootView2 = rootView2;
    this.topPanel = topPanel;
    this.topPanelLayout = topPanelLayout;
    this.topTitle = topTitle;
    this.trImageLayout = trImageLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, which bind expects. With
    // attachToParent true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves this labeled block with id set to the lookup that failed. For example, if
    // colorShare is absent, the ten lookups before it succeed, the later ones never run, and the
    // message names colorShare.
    missingId: {
      // btnAddImag is found under the id frame, not under an id of its own name. The same holds
      // for cardView (cardViewGallery) and leftIcon (galleryLeftIcon), so renaming a field or an
      // id means keeping its lookup line in step.
      id = R.id.frame;
      FrameLayout btnAddImag = (FrameLayout) rootView.findViewById(id);
      if (btnAddImag == null) {
        break missingId;
      }

      id = R.id.btnCloseDetail;
      ImageView btnCloseDetail = (ImageView) rootView.findViewById(id);
      if (btnCloseDetail == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      FrameLayout btnDelete = (FrameLayout) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      FrameLayout btnEdit = (FrameLayout) rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageView btnRefresh = (ImageView) rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cardBtnvApply;
      TextView cardBtnvApply = (TextView) rootView.findViewById(id);
      if (cardBtnvApply == null) {
        break missingId;
      }

      id = R.id.cardViewGallery;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.centerIv;
      // A view with this id that is not an MvIgnoreRecycleImageView fails the cast with
      // ClassCastException instead of producing the missing-view message.
      MvIgnoreRecycleImageView centerIv = (MvIgnoreRecycleImageView) rootView.findViewById(id);
      if (centerIv == null) {
        break missingId;
      }

      id = R.id.colorCard;
      LinearLayout colorCard = (LinearLayout) rootView.findViewById(id);
      if (colorCard == null) {
        break missingId;
      }

      id = R.id.colorDownload;
      FrameLayout colorDownload = (FrameLayout) rootView.findViewById(id);
      if (colorDownload == null) {
        break missingId;
      }

      id = R.id.colorShare;
      FrameLayout colorShare = (FrameLayout) rootView.findViewById(id);
      if (colorShare == null) {
        break missingId;
      }

      id = R.id.colorSetAs;
      FrameLayout colorSetAs = (FrameLayout) rootView.findViewById(id);
      if (colorSetAs == null) {
        break missingId;
      }

      id = R.id.colorTitleLayout;
      FrameLayout colorTitleLayout = (FrameLayout) rootView.findViewById(id);
      if (colorTitleLayout == null) {
        break missingId;
      }

      id = R.id.colorTv;
      TextView colorTv = (TextView) rootView.findViewById(id);
      if (colorTv == null) {
        break missingId;
      }

      id = R.id.colorTvTwo;
      RecyclerView colorTvTwo = (RecyclerView) rootView.findViewById(id);
      if (colorTvTwo == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      TabLayout drawerLayout = (TabLayout) rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawerTogie;
      ImageView drawerTogie = (ImageView) rootView.findViewById(id);
      if (drawerTogie == null) {
        break missingId;
      }

      id = R.id.galleryPager;
      ViewPager galleryPager = (ViewPager) rootView.findViewById(id);
      if (galleryPager == null) {
        break missingId;
      }

      id = R.id.galleryTitle;
      TextView galleryTitle = (TextView) rootView.findViewById(id);
      if (galleryTitle == null) {
        break missingId;
      }

      id = R.id.galleryLeftIcon;
      FrameLayout leftIcon = (FrameLayout) rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      // rootView2 is the root itself, cast rather than looked up, so it can never take the
      // missing-view path. A root that is not a RelativeLayout fails here with ClassCastException,
      // after the twenty lookups above have succeeded.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.topPanel;
      RelativeLayout topPanel = (RelativeLayout) rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.topPanelLayout;
      ConstraintLayout topPanelLayout = (ConstraintLayout) rootView.findViewById(id);
      if (topPanelLayout == null) {
        break missingId;
      }

      id = R.id.topTitle;
      TextView topTitle = (TextView) rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.trImageLayout;
      ConstraintLayout trImageLayout = (ConstraintLayout) rootView.findViewById(id);
      if (trImageLayout == null) {
        break missingId;
      }

      // rootView2 is passed twice, so the same object fills both rootView and rootView2.
      return new ActivityGalleryBinding(rootView2, btnAddImag, btnCloseDetail,
          btnDelete, btnEdit, btnRefresh, cardBtnvApply, cardView, centerIv, colorCard,
          colorDownload, colorShare, colorSetAs, colorTitleLayout, colorTv, colorTvTwo, drawerLayout,
          drawerTogie, galleryPager, galleryTitle, leftIcon, rootView2, topPanel, topPanelLayout,
          topTitle, trImageLayout);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
