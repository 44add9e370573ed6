/*
 * Gives typed access to the fragment_paywall_with_book layout: 30 child views plus the FrameLayout
 * root, including prices, checkboxes, offer cards, two recyclers, a book image and buy and close
 * controls. inflate creates the tree and hands its root to bind. bind looks up every child by ID
 * in a fixed order and stops at the first one that is absent. Only when all are found does it pass
 * them, in one positional call, to the private constructor. The binding keeps final references and
 * no other state.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The paywall with two sets of weekly and yearly offer cards (the second set ends in 2).
 */
public final class FragmentPaywallWithBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so bind accepts whatever view class carries bg_selected_week in the
   * layout.
   */
  @NonNull
  public final View bgSelectedWeek;

  /**
   * A separate view with its own ID from bgSelectedWeek. Changing one never affects the other, so
   * code that updates both sets must touch each field.
   */
  @NonNull
  public final View bgSelectedWeek2;

  @NonNull
  public final View bgSelectedYear;

  @NonNull
  public final View bgSelectedYear2;

  /**
   * An ImageView found by book_image; the binding sets no image on it, so content must be loaded
   * by the caller.
   */
  @NonNull
  public final ImageView bookImage;

  /**
   * A MaterialButton; click handling is attached by callers, since the binding only stores the
   * reference.
   */
  @NonNull
  public final MaterialButton buyButton;

  /**
   * One of four CheckBoxes. Each holds its own checked state, and nothing here links the weekly
   * and yearly boxes, so keeping them exclusive is left to callers.
   */
  @NonNull
  public final CheckBox checkboxWeekly;

  @NonNull
  public final CheckBox checkboxWeekly2;

  @NonNull
  public final CheckBox checkboxYearly;

  @NonNull
  public final CheckBox checkboxYearly2;

  /**
   * Typed as ImageView, not a button. It still receives click listeners like any View.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Typed LinearLayout, so layout code can rely on LinearLayout methods for this view.
   */
  @NonNull
  public final LinearLayout offerTimeLayout;

  @NonNull
  public final TextView offerTimer;

  @NonNull
  public final TextView oldPriceForFullYear;

  @NonNull
  public final TextView oldPriceForFullYear2;

  @NonNull
  public final TextView onlyTodayText;

  @NonNull
  public final TextView onlyTodayText2;

  /**
   * One of two RecyclerViews in this binding. Each needs its own layout manager and adapter before
   * it can show items.
   */
  @NonNull
  public final RecyclerView premiumBooksRecycler;

  @NonNull
  public final TextView priceForFullYear;

  @NonNull
  public final TextView priceForFullYear2;

  /**
   * Kept apart from premiumBooksRecycler, so the two lists can be filled independently.
   */
  @NonNull
  public final RecyclerView reviewRecycler;

  @NonNull
  public final TextView unlockCurrentBookText;

  @NonNull
  public final TextView weeklyPrice;

  @NonNull
  public final TextView weeklyPrice2;

  @NonNull
  public final MaterialCardView weeklySub;

  @NonNull
  public final MaterialCardView weeklySub2;

  @NonNull
  public final TextView yearlyPrice;

  @NonNull
  public final TextView yearlyPrice2;

  @NonNull
  public final MaterialCardView yearlySub;

  @NonNull
  public final MaterialCardView yearlySub2;

  /**
   * The parameters are positional, and many share a type. Swapping two of them, such as
   * weeklyPrice and weeklyPrice2, here or in the call at the end of bind still compiles but binds
   * the wrong views.
   */
  private FragmentPaywallWithBookBinding(@NonNull FrameLayout rootView,
      @NonNull View bgSelectedWeek, @NonNull View bgSelectedWeek2, @NonNull View bgSelectedYear,
      @NonNull View bgSelectedYear2, @NonNull ImageView bookImage,
      @NonNull MaterialButton buyButton, @NonNull CheckBox checkboxWeekly,
      @NonNull CheckBox checkboxWeekly2, @NonNull CheckBox checkboxYearly,
      @NonNull CheckBox checkboxYearly2, @NonNull ImageView closeButton,
      @NonNull LinearLayout offerTimeLayout, @NonNull TextView offerTimer,
      @NonNull TextView oldPriceForFullYear, @NonNull TextView oldPriceForFullYear2,
      @NonNull TextView onlyTodayText, @NonNull TextView onlyTodayText2,
      @NonNull RecyclerView premiumBooksRecycler, @NonNull TextView priceForFullYear,
      @NonNull TextView priceForFullYear2, @NonNull RecyclerView reviewRecycler,
      @NonNull TextView unlockCurrentBookText, @NonNull TextView weeklyPrice,
      @NonNull TextView weeklyPrice2, @NonNull MaterialCardView weeklySub,
      @NonNull MaterialCardView weeklySub2, @NonNull TextView yearlyPrice,
      @NonNull TextView yearlyPrice2, @NonNull MaterialCardView yearlySub,
      @NonNull MaterialCardView yearlySub2) {
    // Plain field copies with no further checks; bind has already ensured that every argument is
    // non-null.
    this.rootView = rootView;
    this.bgSelectedWeek = bgSelectedWeek;
    this.bgSelectedWeek2 = bgSelectedWeek2;
    this.bgSelectedYear = bgSelectedYear;
    this.bgSelectedYear2 = bgSelectedYear2;
    this.bookImage = bookImage;
    this.buyButton = buyButton;
    this.checkboxWeekly = checkboxWeekly;
    this.checkboxWeekly2 = checkboxWeekly2;
    this.checkboxYearly = checkboxYearly;
    this.checkboxYearly2 = checkboxYearly2;
    this.closeButton = closeButton;
    this.offerTimeLayout = offerTimeLayout;
    this.offerTimer = offerTimer;
    this.oldPriceForFullYear = oldPriceForFullYear;
    this.oldPriceForFullYear2 = oldPriceForFullYear2;
    this.onlyTodayText = onlyTodayText;
    this.onlyTodayText2 = onlyTodayText2;
    this.premiumBooksRecycler = premiumBooksRecycler;
    this.priceForFullYear = priceForFullYear;
    this.priceForFullYear2 = priceForFullYear2;
    this.reviewRecycler = reviewRecycler;
    this.unlockCurrentBookText = unlockCurrentBookText;
    this.weeklyPrice = weeklyPrice;
    this.weeklyPrice2 = weeklyPrice2;
    this.weeklySub = weeklySub;
    this.weeklySub2 = weeklySub2;
    this.yearlyPrice = yearlyPrice;
    this.yearlyPrice2 = yearlyPrice2;
    this.yearlySub = yearlySub;
    this.yearlySub2 = yearlySub2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallWithBookBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no container, so its layout_ attributes are not resolved and it
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallWithBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout parameters. addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_paywall_with_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallWithBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup assigns id before searching, so a break leaves id set to the failed ID. The IDs
    // are checked in alphabetical order, so if both close_button and weekly_sub are absent, the
    // message names close_button.
    missingId: {
      // Each first-set ID is followed directly by its _2 twin, so a missing twin is reported right
      // after its partner has been found.
      id = R.id.bg_selected_week;
      View bgSelectedWeek = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectedWeek == null) {
        break missingId;
      }

      id = R.id.bg_selected_week_2;
      View bgSelectedWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectedWeek2 == null) {
        break missingId;
      }

      id = R.id.bg_selected_year;
      View bgSelectedYear = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectedYear == null) {
        break missingId;
      }

      id = R.id.bg_selected_year_2;
      View bgSelectedYear2 = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectedYear2 == null) {
        break missingId;
      }

      id = R.id.book_image;
      // From here on, the declared types are narrower than View. The lookup result is assigned to
      // the declared type, so an ID carried by the wrong view class fails with ClassCastException
      // rather than the missing-view message.
      ImageView bookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.buy_button;
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.checkbox_weekly;
      CheckBox checkboxWeekly = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWeekly == null) {
        break missingId;
      }

      id = R.id.checkbox_weekly_2;
      CheckBox checkboxWeekly2 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWeekly2 == null) {
        break missingId;
      }

      id = R.id.checkbox_yearly;
      CheckBox checkboxYearly = ViewBindings.findChildViewById(rootView, id);
      if (checkboxYearly == null) {
        break missingId;
      }

      id = R.id.checkbox_yearly_2;
      CheckBox checkboxYearly2 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxYearly2 == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.offer_time_layout;
      LinearLayout offerTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerTimeLayout == null) {
        break missingId;
      }

      id = R.id.offer_timer;
      TextView offerTimer = ViewBindings.findChildViewById(rootView, id);
      if (offerTimer == null) {
        break missingId;
      }

      id = R.id.old_price_for_full_year;
      TextView oldPriceForFullYear = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceForFullYear == null) {
        break missingId;
      }

      id = R.id.old_price_for_full_year_2;
      TextView oldPriceForFullYear2 = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceForFullYear2 == null) {
        break missingId;
      }

      id = R.id.only_today_text;
      TextView onlyTodayText = ViewBindings.findChildViewById(rootView, id);
      if (onlyTodayText == null) {
        break missingId;
      }

      id = R.id.only_today_text_2;
      TextView onlyTodayText2 = ViewBindings.findChildViewById(rootView, id);
      if (onlyTodayText2 == null) {
        break missingId;
      }

      id = R.id.premium_books_recycler;
      // The first of the two recyclers checked. reviewRecycler is looked up later, after the
      // full-year price views.
      RecyclerView premiumBooksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (premiumBooksRecycler == null) {
        break missingId;
      }

      id = R.id.price_for_full_year;
      TextView priceForFullYear = ViewBindings.findChildViewById(rootView, id);
      if (priceForFullYear == null) {
        break missingId;
      }

      id = R.id.price_for_full_year_2;
      TextView priceForFullYear2 = ViewBindings.findChildViewById(rootView, id);
      if (priceForFullYear2 == null) {
        break missingId;
      }

      id = R.id.review_recycler;
      RecyclerView reviewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reviewRecycler == null) {
        break missingId;
      }

      id = R.id.unlock_current_book_text;
      TextView unlockCurrentBookText = ViewBindings.findChildViewById(rootView, id);
      if (unlockCurrentBookText == null) {
        break missingId;
      }

      id = R.id.weekly_price;
      TextView weeklyPrice = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPrice == null) {
        break missingId;
      }

      id = R.id.weekly_price_2;
      TextView weeklyPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPrice2 == null) {
        break missingId;
      }

      // weekly_sub and its twin are MaterialCardViews, unlike the plain View used for the
      // bg_selected_ entries.
      id = R.id.weekly_sub;
      MaterialCardView weeklySub = ViewBindings.findChildViewById(rootView, id);
      if (weeklySub == null) {
        break missingId;
      }

      id = R.id.weekly_sub_2;
      MaterialCardView weeklySub2 = ViewBindings.findChildViewById(rootView, id);
      if (weeklySub2 == null) {
        break missingId;
      }

      id = R.id.yearly_price;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      id = R.id.yearly_price_2;
      TextView yearlyPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice2 == null) {
        break missingId;
      }

      id = R.id.yearly_sub;
      MaterialCardView yearlySub = ViewBindings.findChildViewById(rootView, id);
      if (yearlySub == null) {
        break missingId;
      }

      id = R.id.yearly_sub_2;
      MaterialCardView yearlySub2 = ViewBindings.findChildViewById(rootView, id);
      if (yearlySub2 == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeed. The cast requires a FrameLayout root, and the
      // argument order must match the constructor's parameter order exactly.
      return new FragmentPaywallWithBookBinding((FrameLayout) rootView, bgSelectedWeek,
          bgSelectedWeek2, bgSelectedYear, bgSelectedYear2, bookImage, buyButton, checkboxWeekly,
          checkboxWeekly2, checkboxYearly, checkboxYearly2, closeButton, offerTimeLayout,
          offerTimer, oldPriceForFullYear, oldPriceForFullYear2, onlyTodayText, onlyTodayText2,
          premiumBooksRecycler, priceForFullYear, priceForFullYear2, reviewRecycler,
          unlockCurrentBookText, weeklyPrice, weeklyPrice2, weeklySub, weeklySub2, yearlyPrice,
          yearlyPrice2, yearlySub, yearlySub2);
    }
    // Reached only through a break. getResourceName turns the single failed ID into a name for the
    // NullPointerException; any later absent views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
