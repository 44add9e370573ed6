/*
 * Wraps an inflated widget_button_unlock layout: a FrameLayout root plus six child views exposed
 * as public fields. These are the five ids used by widget_button_buy_all_pack plus an icon_left
 * image. The inflate methods build the tree and hand its root to bind. bind looks up the children
 * in field order and builds the binding only when all six are present. Otherwise it throws, naming
 * the first missing id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

/**
 * Binds widget_button_unlock, the inner layout of UnlockButton.
 */
public final class WidgetButtonUnlockBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonBuyAllPack;

  @NonNull
  public final TextView discountPercentBadge;

  /**
   * iconLeft is the only view this layout has beyond the buy-all-pack button's set. A tree lacking
   * icon_left cannot be bound here, even if it would bind as a buy-all-pack button.
   */
  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView priceDiscount;

  @NonNull
  public final TextView priceWithoutDiscount;

  /**
   * Reached only from bind, once every lookup has returned a non-null view.
   */
  private WidgetButtonUnlockBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonBuyAllPack, @NonNull TextView discountPercentBadge,
      @NonNull ImageView iconLeft, @NonNull TextView mainTitle, @NonNull TextView priceDiscount,
      @NonNull TextView priceWithoutDiscount) {
    this.rootView = rootView;
    this.buttonBuyAllPack = buttonBuyAllPack;
    this.discountPercentBadge = discountPercentBadge;
    this.iconLeft = iconLeft;
    this.mainTitle = mainTitle;
    this.priceDiscount = priceDiscount;
    this.priceWithoutDiscount = priceWithoutDiscount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetButtonUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetButtonUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without attaching it.
    View root = inflater.inflate(R.layout.widget_button_unlock, parent, false);
    // attachToParent true requires a non-null parent; the inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetButtonUnlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // icon_left is checked third, after discount_percent_badge. If both icon_left and
      // price_discount are missing, id still holds icon_left at the break, so only that id is
      // named.
      id = R.id.button_buy_all_pack;
      LinearLayout buttonBuyAllPack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyAllPack == null) {
        break missingId;
      }

      id = R.id.discount_percent_badge;
      TextView discountPercentBadge = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentBadge == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.price_discount;
      TextView priceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (priceDiscount == null) {
        break missingId;
      }

      id = R.id.price_without_discount;
      TextView priceWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (priceWithoutDiscount == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, so a root of another class fails with a
      // ClassCastException only after all six children are found.
      return new WidgetButtonUnlockBinding((FrameLayout) rootView, buttonBuyAllPack,
          discountPercentBadge, iconLeft, mainTitle, priceDiscount, priceWithoutDiscount);
    }
    // The message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
