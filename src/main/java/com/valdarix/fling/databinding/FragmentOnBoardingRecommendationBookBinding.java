/*
 * Maps the fragment_on_boarding_recommendation_book layout onto typed fields for the screen's book
 * details, buttons, animation and warning cards. Both inflate overloads end in bind, which runs 24
 * id lookups in a fixed order beneath the root. If any lookup returns null, bind throws a
 * NullPointerException that names that id. The book_themes_layout child is not stored as a plain
 * view: bind hands it to ListItemRecsCategoriesBinding.bind, so those inner views are reached
 * through the nested binding. The root must be a FrameLayout, because bind casts it to one.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdarix.fling.R;
import com.valdarix.fling.widget.PerkFlow;
import com.valdarix.fling.widget.SpicinessView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The 24 public fields are all final and set once by the private constructor, which only bind
 * calls after every lookup has succeeded, so none of them can be null.
 */
public final class FragmentOnBoardingRecommendationBookBinding implements ViewBinding {
  /**
   * A FrameLayout here, unlike the ConstraintLayout roots of the auth bindings; getRoot returns it
   * with that narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView bookInfo;

  @NonNull
  public final MaterialButton bookLike;

  @NonNull
  public final LottieAnimationView bookLikeAnimation;

  @NonNull
  public final MaterialButton bookPlayButton;

  @NonNull
  public final TextView bookRating;

  @NonNull
  public final MaterialButton bookReadButton;

  /**
   * Holds a binding object for an included layout rather than a View, so code must go through its
   * fields to reach the views inside it.
   */
  @NonNull
  public final ListItemRecsCategoriesBinding bookThemesLayout;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView bookViews;

  @NonNull
  public final ImageButton btnCloseWarning;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final MaterialCardView contentWarnings;

  @NonNull
  public final ImageView icArrowWarning;

  @NonNull
  public final ImageView icWarning;

  @NonNull
  public final ImageView onBoardingBg;

  /**
   * perks1 and perks2 are separate ConstraintLayout children looked up under different ids,
   * perks_1 and perks_2.
   */
  @NonNull
  public final ConstraintLayout perks1;

  @NonNull
  public final ConstraintLayout perks2;

  @NonNull
  public final SpicinessView spicinessLevel;

  @NonNull
  public final TextView titleAfterBook;

  @NonNull
  public final Guideline topHorizontal;

  @NonNull
  public final ConstraintLayout warningPerkContainer;

  @NonNull
  public final MaterialCardView warningsCard;

  /**
   * warningsFirst and warningsSecond share the PerkFlow type and are resolved from two distinct
   * ids.
   */
  @NonNull
  public final PerkFlow warningsFirst;

  @NonNull
  public final PerkFlow warningsSecond;

  /**
   * Stores the arguments without checks; the null checks are done before this point in bind, its
   * only caller.
   */
  private FragmentOnBoardingRecommendationBookBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView bookInfo, @NonNull MaterialButton bookLike,
      @NonNull LottieAnimationView bookLikeAnimation, @NonNull MaterialButton bookPlayButton,
      @NonNull TextView bookRating, @NonNull MaterialButton bookReadButton,
      @NonNull ListItemRecsCategoriesBinding bookThemesLayout, @NonNull TextView bookTitle,
      @NonNull TextView bookViews, @NonNull ImageButton btnCloseWarning,
      @NonNull LinearLayout containerButtons, @NonNull MaterialCardView contentWarnings,
      @NonNull ImageView icArrowWarning, @NonNull ImageView icWarning,
      @NonNull ImageView onBoardingBg, @NonNull ConstraintLayout perks1,
      @NonNull ConstraintLayout perks2, @NonNull SpicinessView spicinessLevel,
      @NonNull TextView titleAfterBook, @NonNull Guideline topHorizontal,
      @NonNull ConstraintLayout warningPerkContainer, @NonNull MaterialCardView warningsCard,
      @NonNull PerkFlow warningsFirst, @NonNull PerkFlow warningsSecond) {
    this.rootView = rootView;
    this.bookInfo = bookInfo;
    this.bookLike = bookLike;
    this.bookLikeAnimation = bookLikeAnimation;
    this.bookPlayButton = bookPlayButton;
    this.bookRating = bookRating;
    this.bookReadButton = bookReadButton;
    this.bookThemesLayout = bookThemesLayout;
    this.bookTitle = bookTitle;
    this.bookViews = bookViews;
    this.btnCloseWarning = btnCloseWarning;
    this.containerButtons = containerButtons;
    this.contentWarnings = contentWarnings;
    this.icArrowWarning = icArrowWarning;
    this.icWarning = icWarning;
    this.onBoardingBg = onBoardingBg;
    this.perks1 = perks1;
    this.perks2 = perks2;
    this.spicinessLevel = spicinessLevel;
    this.titleAfterBook = titleAfterBook;
    this.topHorizontal = topHorizontal;
    this.warningPerkContainer = warningPerkContainer;
    this.warningsCard = warningsCard;
    this.warningsFirst = warningsFirst;
    this.warningsSecond = warningsSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingRecommendationBookBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingRecommendationBookBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the layout's root and not the parent;
    // when attachToParent is true, the root is added to parent by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_on_boarding_recommendation_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingRecommendationBookBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id left at the failing id, which skips the
    // return and reaches the throw.
    missingId: {
      id = R.id.book_info;
      // findChildViewById is generic, so the cast to AppCompatTextView happens at this assignment;
      // a view with this id but another class throws ClassCastException rather than breaking out.
      AppCompatTextView bookInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookInfo == null) {
        break missingId;
      }

      id = R.id.book_like;
      MaterialButton bookLike = ViewBindings.findChildViewById(rootView, id);
      if (bookLike == null) {
        break missingId;
      }

      id = R.id.book_like_animation;
      LottieAnimationView bookLikeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (bookLikeAnimation == null) {
        break missingId;
      }

      id = R.id.book_play_button;
      MaterialButton bookPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (bookPlayButton == null) {
        break missingId;
      }

      id = R.id.book_rating;
      TextView bookRating = ViewBindings.findChildViewById(rootView, id);
      if (bookRating == null) {
        break missingId;
      }

      id = R.id.book_read_button;
      MaterialButton bookReadButton = ViewBindings.findChildViewById(rootView, id);
      if (bookReadButton == null) {
        break missingId;
      }

      id = R.id.book_themes_layout;
      // This view is checked for null like the others before it is wrapped, so a missing include
      // is reported by its own id.
      View bookThemesLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookThemesLayout == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so the included layout is resolved even if
      // a later id turns out to be missing and the whole bind then throws.
      ListItemRecsCategoriesBinding binding_bookThemesLayout = ListItemRecsCategoriesBinding.bind(bookThemesLayout);

      id = R.id.book_title;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.book_views;
      TextView bookViews = ViewBindings.findChildViewById(rootView, id);
      if (bookViews == null) {
        break missingId;
      }

      id = R.id.btn_close_warning;
      ImageButton btnCloseWarning = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseWarning == null) {
        break missingId;
      }

      id = R.id.container_buttons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.content_warnings;
      MaterialCardView contentWarnings = ViewBindings.findChildViewById(rootView, id);
      if (contentWarnings == null) {
        break missingId;
      }

      id = R.id.ic_arrow_warning;
      ImageView icArrowWarning = ViewBindings.findChildViewById(rootView, id);
      if (icArrowWarning == null) {
        break missingId;
      }

      id = R.id.ic_warning;
      ImageView icWarning = ViewBindings.findChildViewById(rootView, id);
      if (icWarning == null) {
        break missingId;
      }

      // The lookups follow the field order, so when both ic_warning and on_boarding_bg are
      // missing, the message names ic_warning.
      id = R.id.on_boarding_bg;
      ImageView onBoardingBg = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingBg == null) {
        break missingId;
      }

      id = R.id.perks_1;
      ConstraintLayout perks1 = ViewBindings.findChildViewById(rootView, id);
      if (perks1 == null) {
        break missingId;
      }

      id = R.id.perks_2;
      ConstraintLayout perks2 = ViewBindings.findChildViewById(rootView, id);
      if (perks2 == null) {
        break missingId;
      }

      id = R.id.spiciness_level;
      SpicinessView spicinessLevel = ViewBindings.findChildViewById(rootView, id);
      if (spicinessLevel == null) {
        break missingId;
      }

      id = R.id.title_after_book;
      TextView titleAfterBook = ViewBindings.findChildViewById(rootView, id);
      if (titleAfterBook == null) {
        break missingId;
      }

      id = R.id.top_horizontal;
      Guideline topHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (topHorizontal == null) {
        break missingId;
      }

      id = R.id.warning_perk_container;
      ConstraintLayout warningPerkContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningPerkContainer == null) {
        break missingId;
      }

      id = R.id.warnings_card;
      MaterialCardView warningsCard = ViewBindings.findChildViewById(rootView, id);
      if (warningsCard == null) {
        break missingId;
      }

      id = R.id.warnings_first;
      PerkFlow warningsFirst = ViewBindings.findChildViewById(rootView, id);
      if (warningsFirst == null) {
        break missingId;
      }

      id = R.id.warnings_second;
      PerkFlow warningsSecond = ViewBindings.findChildViewById(rootView, id);
      if (warningsSecond == null) {
        break missingId;
      }

      // Only reached after all 24 lookups succeed; the FrameLayout cast fails with
      // ClassCastException for any other root type.
      return new FragmentOnBoardingRecommendationBookBinding((FrameLayout) rootView, bookInfo,
          bookLike, bookLikeAnimation, bookPlayButton, bookRating, bookReadButton,
          binding_bookThemesLayout, bookTitle, bookViews, btnCloseWarning, containerButtons,
          contentWarnings, icArrowWarning, icWarning, onBoardingBg, perks1, perks2, spicinessLevel,
          titleAfterBook, topHorizontal, warningPerkContainer, warningsCard, warningsFirst,
          warningsSecond);
    }
    // getResourceName expands the int id to its package:id/entry form, so the message carries a
    // readable name, such as one ending in id/warnings_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
