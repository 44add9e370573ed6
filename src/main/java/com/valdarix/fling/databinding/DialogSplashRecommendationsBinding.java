/*
 * Binds the children of the dialog_splash_recommendations layout to typed, final fields so callers
 * reach each view without their own id lookups. Both inflate overloads create the view tree and
 * end in bind, and callers can also pass an already inflated view straight to bind. bind looks up
 * all thirty child ids in a fixed order and throws a NullPointerException naming the first one it
 * cannot find, so every field of a returned binding is non-null. The book_themes_layout child is
 * kept as a nested ListItemHomeCategoriesBinding rather than as a bare view.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.valdarix.fling.widget.PerkFlow;
import com.valdarix.fling.widget.SpicinessView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds one reference per looked-up child plus the root. The private constructor sets every field
 * once, so a binding never changes which views it points at.
 */
public final class DialogSplashRecommendationsBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the view it receives to that type;
   * callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final MaterialTextView bookName;

  @NonNull
  public final MaterialTextView bookNewBadge;

  @NonNull
  public final MaterialButton bookPlayButton;

  @NonNull
  public final TextView bookRating;

  @NonNull
  public final MaterialButton bookReadButton;

  /**
   * A nested binding, not a view. bind finds the child under book_themes_layout and wraps it with
   * ListItemHomeCategoriesBinding.bind, so that child's own views are reached through this object.
   */
  @NonNull
  public final ListItemHomeCategoriesBinding bookThemesLayout;

  @NonNull
  public final TextView bookTileBadgeBookSeries;

  @NonNull
  public final TextView bookViews;

  @NonNull
  public final ImageButton btnCloseWarning;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final NestedScrollView containerContent;

  @NonNull
  public final LinearLayout containerNewSpicy;

  @NonNull
  public final ConstraintLayout containerSplashBook;

  @NonNull
  public final MaterialTextView content;

  @NonNull
  public final MaterialCardView contentWarnings;

  /**
   * A Guideline only positions other views inside a ConstraintLayout, yet it is looked up like any
   * other child, so removing it from the layout also makes bind fail.
   */
  @NonNull
  public final Guideline guidelineImage;

  @NonNull
  public final ImageView icArrowWarning;

  @NonNull
  public final ImageView icWarning;

  @NonNull
  public final ImageView ivBookRecommendation;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ConstraintLayout perks1;

  @NonNull
  public final ConstraintLayout perks2;

  @NonNull
  public final ProgressBar progressBooksSplash;

  @NonNull
  public final SpicinessView spicinessLevel;

  @NonNull
  public final ConstraintLayout warningPerkContainer;

  @NonNull
  public final MaterialCardView warningsCard;

  @NonNull
  public final PerkFlow warningsFirst;

  @NonNull
  public final PerkFlow warningsSecond;

  /**
   * Private so instances come only from bind, which has already null-checked every argument. The
   * parameter order must match the call at the end of bind, because most neighbouring parameters
   * share a type and a swap would still compile.
   */
  private DialogSplashRecommendationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appName, @NonNull MaterialTextView bookName,
      @NonNull MaterialTextView bookNewBadge, @NonNull MaterialButton bookPlayButton,
      @NonNull TextView bookRating, @NonNull MaterialButton bookReadButton,
      @NonNull ListItemHomeCategoriesBinding bookThemesLayout,
      @NonNull TextView bookTileBadgeBookSeries, @NonNull TextView bookViews,
      @NonNull ImageButton btnCloseWarning, @NonNull ImageButton closeButton,
      @NonNull LinearLayout containerButtons, @NonNull NestedScrollView containerContent,
      @NonNull LinearLayout containerNewSpicy, @NonNull ConstraintLayout containerSplashBook,
      @NonNull MaterialTextView content, @NonNull MaterialCardView contentWarnings,
      @NonNull Guideline guidelineImage, @NonNull ImageView icArrowWarning,
      @NonNull ImageView icWarning, @NonNull ImageView ivBookRecommendation,
      @NonNull ImageView ivShadow, @NonNull ConstraintLayout perks1,
      @NonNull ConstraintLayout perks2, @NonNull ProgressBar progressBooksSplash,
      @NonNull SpicinessView spicinessLevel, @NonNull ConstraintLayout warningPerkContainer,
      @NonNull MaterialCardView warningsCard, @NonNull PerkFlow warningsFirst,
      @NonNull PerkFlow warningsSecond) {
    this.rootView = rootView;
    this.appName = appName;
    this.bookName = bookName;
    this.bookNewBadge = bookNewBadge;
    this.bookPlayButton = bookPlayButton;
    this.bookRating = bookRating;
    this.bookReadButton = bookReadButton;
    this.bookThemesLayout = bookThemesLayout;
    this.bookTileBadgeBookSeries = bookTileBadgeBookSeries;
    this.bookViews = bookViews;
    this.btnCloseWarning = btnCloseWarning;
    this.closeButton = closeButton;
    this.containerButtons = containerButtons;
    this.containerContent = containerContent;
    this.containerNewSpicy = containerNewSpicy;
    this.containerSplashBook = containerSplashBook;
    this.content = content;
    this.contentWarnings = contentWarnings;
    this.guidelineImage = guidelineImage;
    this.icArrowWarning = icArrowWarning;
    this.icWarning = icWarning;
    this.ivBookRecommendation = ivBookRecommendation;
    this.ivShadow = ivShadow;
    this.perks1 = perks1;
    this.perks2 = perks2;
    this.progressBooksSplash = progressBooksSplash;
    this.spicinessLevel = spicinessLevel;
    this.warningPerkContainer = warningPerkContainer;
    this.warningsCard = warningsCard;
    this.warningsFirst = warningsFirst;
    this.warningsSecond = warningsSecond;
  }

  /**
   * Returns the same view bind received, narrowed to ConstraintLayout; the narrower return type
   * still satisfies the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout_ attributes have no container to resolve
   * against, and the caller must place getRoot in a dialog or view tree itself.
   */
  @NonNull
  public static DialogSplashRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root rather than the
    // parent. A given parent only supplies layout parameters, and attaching is done by hand below
    // so bind still receives the root.
    View root = inflater.inflate(R.layout.dialog_splash_recommendations, parent, false);
    // parent is dereferenced without a check, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the ids below. The root itself must be a
   * ConstraintLayout; otherwise the final cast throws ClassCastException, and that happens only
   * after every id was found.
   */
  @NonNull
  public static DialogSplashRecommendationsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    // Each step assigns id before it searches, so when a break leaves the block, id still holds
    // the id that failed. The block's last statement returns, so control reaches the code after it
    // only through a break.
    missingId: {
      id = R.id.app_name;
      // findChildViewById searches below rootView and returns null when no view has this id. Its
      // generic result takes the local's type, so a view of another class fails here with
      // ClassCastException rather than being reported as missing.
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.book_name;
      MaterialTextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_new_badge;
      MaterialTextView bookNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (bookNewBadge == null) {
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
      // Fetched as a plain View because the nested binding decides its concrete type; the null
      // check must come before that binding's bind is called on it.
      View bookThemesLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookThemesLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from this point, before the ids after
      // book_themes_layout are checked.
      ListItemHomeCategoriesBinding binding_bookThemesLayout = ListItemHomeCategoriesBinding.bind(bookThemesLayout);

      id = R.id.book_tile_badge_book_series;
      TextView bookTileBadgeBookSeries = ViewBindings.findChildViewById(rootView, id);
      if (bookTileBadgeBookSeries == null) {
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

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container_buttons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.container_content;
      NestedScrollView containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.container_new_spicy;
      LinearLayout containerNewSpicy = ViewBindings.findChildViewById(rootView, id);
      if (containerNewSpicy == null) {
        break missingId;
      }

      id = R.id.container_splash_book;
      ConstraintLayout containerSplashBook = ViewBindings.findChildViewById(rootView, id);
      if (containerSplashBook == null) {
        break missingId;
      }

      id = R.id.content;
      MaterialTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_warnings;
      MaterialCardView contentWarnings = ViewBindings.findChildViewById(rootView, id);
      if (contentWarnings == null) {
        break missingId;
      }

      id = R.id.guideline_image;
      Guideline guidelineImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineImage == null) {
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

      id = R.id.iv_book_recommendation;
      ImageView ivBookRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (ivBookRecommendation == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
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

      id = R.id.progress_books_splash;
      ProgressBar progressBooksSplash = ViewBindings.findChildViewById(rootView, id);
      if (progressBooksSplash == null) {
        break missingId;
      }

      id = R.id.spiciness_level;
      SpicinessView spicinessLevel = ViewBindings.findChildViewById(rootView, id);
      if (spicinessLevel == null) {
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

      // Reached only when all thirty lookups succeeded. The cast here is the only check made on
      // rootView itself.
      return new DialogSplashRecommendationsBinding((ConstraintLayout) rootView, appName, bookName,
          bookNewBadge, bookPlayButton, bookRating, bookReadButton, binding_bookThemesLayout,
          bookTileBadgeBookSeries, bookViews, btnCloseWarning, closeButton, containerButtons,
          containerContent, containerNewSpicy, containerSplashBook, content, contentWarnings,
          guidelineImage, icArrowWarning, icWarning, ivBookRecommendation, ivShadow, perks1, perks2,
          progressBooksSplash, spicinessLevel, warningPerkContainer, warningsCard, warningsFirst,
          warningsSecond);
    }
    // For example, if content is the first id missing, every lookup up to container_splash_book
    // has passed and id holds R.id.content. getResourceName then turns that number into its full
    // package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the absent layout entry, so the failure points at the layout instead of
    // surfacing later as a null dereference in caller code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
