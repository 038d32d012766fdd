/*
 * Binds fragment_main_gift, the largest layout here, with twenty-five required views plus the
 * ConstraintLayout root. The first six lookups (cover image through the divider) match the header
 * that FragmentWallpaperGroupBinding binds, and the rest add gift detail texts, two cards, three
 * Groups, a RecyclerView and a SmartRefreshLayout. As in every binding here, inflate funnels into
 * bind, which aborts on the first absent id. Several field names differ from their ids, so a
 * maintainer renaming views in the XML must edit the matching R.id line in bind, not the field.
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

import com.google.android.material.card.MaterialCardView;
import com.live.cute.girly.wallpaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMainGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * field shows or hides several views at once. The same holds for detailGroup and footerGroup.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView giftImage;

  /**
   * Bound to R.id.giftLayout.
   */
  @NonNull
  public final ConstraintLayout giftContainer;

  /**
   * Bound to R.id.detailNameView.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Group detailGroup;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  /**
   * Bound to R.id.valueView.
   */
  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  /**
   * Bound to R.id.btnCloseView.
   */
  @NonNull
  public final ImageView closeImage;

  /**
   * Bound to R.id.historyCardView.
   */
  @NonNull
  public final MaterialCardView firstCard;

  /**
   * Bound to R.id.vipCardView.
   */
  @NonNull
  public final MaterialCardView secondCard;

  /**
   * Bound to R.id.btnView. It is typed as TextView, so the XML view must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView actionText;

  /**
   * Bound to R.id.view2, and bottomSpacer below it to R.id.view3. Both are typed only as View.
   */
  @NonNull
  public final View topSpacer;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final TextView footerText;

  /**
   * Bound to R.id.wallpaperList, the same id the wallpaper list bindings use for their
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentMainGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
      @NonNull Group contentGroup, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull View dividerView, @NonNull ImageView giftImage,
      @NonNull ConstraintLayout giftContainer, @NonNull TextView nameText,
      @NonNull TextView descriptionText, @NonNull Group detailGroup, @NonNull TextView dateText,
      @NonNull TextView timeText, @NonNull TextView countText, @NonNull TextView priceText,
      @NonNull TextView statusText, @NonNull ImageView closeImage,
      @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard,
      @NonNull TextView actionText, @NonNull View topSpacer, @NonNull View bottomSpacer,
      @NonNull Group footerGroup, @NonNull TextView footerText, @NonNull RecyclerView giftList,
      @NonNull SmartRefreshLayout refreshLayout) {
    // The constructor stores its arguments without checks. The @NonNull annotations are only
    // hints, and just bind verifies that the views exist.
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.contentGroup = contentGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    this.giftImage = giftImage;
    this.giftContainer = giftContainer;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.detailGroup = detailGroup;
    this.dateText = dateText;
    this.timeText = timeText;
    this.countText = countText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.closeImage = closeImage;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.actionText = actionText;
    this.topSpacer = topSpacer;
    this.bottomSpacer = bottomSpacer;
    this.footerGroup = footerGroup;
    this.footerText = footerText;
    this.giftList = giftList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating is tied to R.layout.fragment_main_gift. Inflating any other layout through this
    // class will fail in bind on the first id that layout lacks.
    View root = inflater.inflate(R.layout.fragment_main_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // There are twenty-five lookups in the order the fields are declared. Moving a check changes
    // which id is reported when several are missing, but it does not change the result when all
    // are present.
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

      id = R.id.giftView;
      ImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.giftLayout;
      ConstraintLayout giftContainer = rootView.findViewById(id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.detailNameView;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.detailGroup;
      Group detailGroup = rootView.findViewById(id);
      if (detailGroup == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.btnCloseView;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      // Each lookup's result is cast to its declared type. If an id refers to a plain CardView
      // instead of a MaterialCardView, bind throws ClassCastException here instead of the
      // missing-view exception.
      id = R.id.historyCardView;
      MaterialCardView firstCard = rootView.findViewById(id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.vipCardView;
      MaterialCardView secondCard = rootView.findViewById(id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.btnView;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.view2;
      View topSpacer = rootView.findViewById(id);
      if (topSpacer == null) {
        break missingId;
      }

      id = R.id.view3;
      View bottomSpacer = rootView.findViewById(id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.footerGroup;
      Group footerGroup = rootView.findViewById(id);
      if (footerGroup == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // Searches the whole subtree, so this id can sit inside refreshLayout and still be found.
      id = R.id.wallpaperList;
      RecyclerView giftList = rootView.findViewById(id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Views of the same type, such as the
      // many TextViews, would be silently swapped if two arguments were transposed.
      return new FragmentMainGiftBinding((ConstraintLayout) rootView, coverImage, contentGroup,
          titleText, subtitleText, dividerView, giftImage, giftContainer, nameText,
          descriptionText, detailGroup, dateText, timeText, countText, priceText, statusText,
          closeImage, firstCard, secondCard, actionText, topSpacer, bottomSpacer, footerGroup,
          footerText, giftList, refreshLayout);
    }
    // Only reached through a break, so id is always the last one tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
