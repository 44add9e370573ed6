/*
 * Binds the fragment_gifts_page_gift layout, whose root is a NestedScrollView, holding eight
 * required child views and a nested WidgetDailyWheelBinding for the daily_wheel_banner view. Both
 * inflate overloads end in bind, which looks ids up one by one and throws a NullPointerException
 * naming the first missing one. The nested binding is built as soon as its view is found, so views
 * inside it are reached through dailyWheelBanner's own fields.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentGiftsPageGiftBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a binding of the included view rather than the view itself; its fields reach the views
   * inside daily_wheel_banner.
   */
  @NonNull
  public final WidgetDailyWheelBinding dailyWheelBanner;

  @NonNull
  public final TextView get1Crystal;

  @NonNull
  public final TextView get25Crystals;

  @NonNull
  public final MaterialCardView giftPageInviteFriend;

  @NonNull
  public final MaterialCardView giftPageVideoAd;

  @NonNull
  public final TextView giftsEarnMoreLabel;

  @NonNull
  public final HorizontalScrollView giftsEarnMoreLayout;

  @NonNull
  public final FrameLayout nextTabBanner;

  @NonNull
  public final TextView percentDiscountCrystals;

  private FragmentGiftsPageGiftBinding(@NonNull NestedScrollView rootView,
      @NonNull WidgetDailyWheelBinding dailyWheelBanner, @NonNull TextView get1Crystal,
      @NonNull TextView get25Crystals, @NonNull MaterialCardView giftPageInviteFriend,
      @NonNull MaterialCardView giftPageVideoAd, @NonNull TextView giftsEarnMoreLabel,
      @NonNull HorizontalScrollView giftsEarnMoreLayout, @NonNull FrameLayout nextTabBanner,
      @NonNull TextView percentDiscountCrystals) {
    this.rootView = rootView;
    this.dailyWheelBanner = dailyWheelBanner;
    this.get1Crystal = get1Crystal;
    this.get25Crystals = get25Crystals;
    this.giftPageInviteFriend = giftPageInviteFriend;
    this.giftPageVideoAd = giftPageVideoAd;
    this.giftsEarnMoreLabel = giftsEarnMoreLabel;
    this.giftsEarnMoreLayout = giftsEarnMoreLayout;
    this.nextTabBanner = nextTabBanner;
    this.percentDiscountCrystals = percentDiscountCrystals;
  }

  /**
   * Returns the NestedScrollView root, not a ConstraintLayout, matching this layout's top-level
   * type.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftsPageGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftsPageGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent only supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.fragment_gifts_page_gift, parent, false);
    // A null parent with attachToParent true fails here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftsPageGiftBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Fetched as a plain View because it is handed to WidgetDailyWheelBinding.bind rather than
      // stored as it is.
      View dailyWheelBanner = ViewBindings.findChildViewById(rootView, R.id.daily_wheel_banner);
      if (dailyWheelBanner == null) {
        id = R.id.daily_wheel_banner;
        break missingId;
      }
      // Runs the nested bind right away, before the remaining lookups, so if it throws, that
      // happens before any later id here is checked.
      WidgetDailyWheelBinding binding_dailyWheelBanner = WidgetDailyWheelBinding.bind(dailyWheelBanner);

      // From here lookups continue in field order; if both next_tab_banner and
      // percent_discount_crystals are missing, only next_tab_banner is reported.
      TextView get1Crystal = ViewBindings.findChildViewById(rootView, R.id.get_1_crystal);
      if (get1Crystal == null) {
        id = R.id.get_1_crystal;
        break missingId;
      }

      TextView get25Crystals = ViewBindings.findChildViewById(rootView, R.id.get_25_crystals);
      if (get25Crystals == null) {
        id = R.id.get_25_crystals;
        break missingId;
      }

      MaterialCardView giftPageInviteFriend = ViewBindings.findChildViewById(rootView, R.id.gift_page_invite_friend);
      if (giftPageInviteFriend == null) {
        id = R.id.gift_page_invite_friend;
        break missingId;
      }

      MaterialCardView giftPageVideoAd = ViewBindings.findChildViewById(rootView, R.id.gift_page_video_ad);
      if (giftPageVideoAd == null) {
        id = R.id.gift_page_video_ad;
        break missingId;
      }

      TextView giftsEarnMoreLabel = ViewBindings.findChildViewById(rootView, R.id.gifts_earn_more_label);
      if (giftsEarnMoreLabel == null) {
        id = R.id.gifts_earn_more_label;
        break missingId;
      }

      HorizontalScrollView giftsEarnMoreLayout = ViewBindings.findChildViewById(rootView, R.id.gifts_earn_more_layout);
      if (giftsEarnMoreLayout == null) {
        id = R.id.gifts_earn_more_layout;
        break missingId;
      }

      FrameLayout nextTabBanner = ViewBindings.findChildViewById(rootView, R.id.next_tab_banner);
      if (nextTabBanner == null) {
        id = R.id.next_tab_banner;
        break missingId;
      }

      TextView percentDiscountCrystals = ViewBindings.findChildViewById(rootView, R.id.percent_discount_crystals);
      if (percentDiscountCrystals == null) {
        id = R.id.percent_discount_crystals;
        break missingId;
      }

      // The cast expects the layout root to be a NestedScrollView; another root type throws
      // ClassCastException.
      return new FragmentGiftsPageGiftBinding((NestedScrollView) rootView, binding_dailyWheelBanner,
          get1Crystal, get25Crystals, giftPageInviteFriend, giftPageVideoAd, giftsEarnMoreLabel,
          giftsEarnMoreLayout, nextTabBanner, percentDiscountCrystals);
    }
    // Converts the stored id into its resource name, such as package:id/get_1_crystal, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
