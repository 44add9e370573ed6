/*
 * Holds typed references to the views of the fragment_book layout, so callers reach them through
 * fields instead of repeated id lookups. Either inflate overload turns the layout resource into a
 * view tree and hands its root to bind. bind looks up each required child by id, wraps three
 * included subtrees in their own binding objects and passes everything to the private constructor.
 * The instance holds only these final references, and getRoot returns the top FrameLayout. If any
 * required id is absent, bind throws instead of returning a partly filled binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdarix.fling.R;
import com.valdarix.fling.widget.NestedScrollableForViewPager2;
import com.valdarix.fling.widget.PerkFlow;
import com.valdarix.fling.widget.SpicinessView;
import com.valdarix.fling.widget.UnlockButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements ViewBinding so generic code can call getRoot. Outside code gets instances only
 * through bind or inflate, because the constructor is private.
 */
public final class FragmentBookBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot. The cast in bind
   * guarantees it is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so a binding always points at the
   * views of the single tree it was built from.
   */
  @NonNull
  public final RecyclerView authorsAndActors;

  @NonNull
  public final NestedScrollableForViewPager2 authorsAndActorsBlock;

  /**
   * A ConstraintLayout Barrier is a layout helper rather than a visible widget, yet bind still
   * treats its id as required and throws if it is absent.
   */
  @NonNull
  public final Barrier barrierJourney;

  @NonNull
  public final RecyclerView bookChapterList;

  @NonNull
  public final TextView bookChaptersTotal;

  @NonNull
  public final TextView bookChaptersTotalLength;

  @NonNull
  public final View bookEpisodeBlockDivider;

  /**
   * Despite the name, this is a NestedScrollView found below the root, distinct from the
   * FrameLayout that getRoot returns.
   */
  @NonNull
  public final NestedScrollView bookFragmentRoot;

  @NonNull
  public final TextView bookImagesLabel;

  @NonNull
  public final TextView bookInfo;

  @NonNull
  public final NestedScrollableForViewPager2 bookJourneyImagesBlock;

  @NonNull
  public final RecyclerView bookJourneyImagesLayout;

  @NonNull
  public final MaterialButton bookLike;

  @NonNull
  public final LottieAnimationView bookLikeAnimation;

  @NonNull
  public final TextView bookLongInfoLayout;

  /**
   * bookPlayButton and bookReadButton share the UnlockButton type but are separate views with
   * separate ids.
   */
  @NonNull
  public final UnlockButton bookPlayButton;

  @NonNull
  public final TextView bookRating;

  @NonNull
  public final TextView bookRatingTitle;

  @NonNull
  public final TextView bookRatingValue;

  @NonNull
  public final UnlockButton bookReadButton;

  @NonNull
  public final TextView bookReadMore;

  @NonNull
  public final NestedScrollableForViewPager2 bookRelatedBooksBlock;

  @NonNull
  public final TextView bookRelatedBooksLabel;

  @NonNull
  public final RecyclerView bookRelatedBooksLayout;

  @NonNull
  public final RecyclerView bookReviews;

  @NonNull
  public final NestedScrollableForViewPager2 bookReviewsBlock;

  @NonNull
  public final MaterialButton bookShowAllEpisodes;

  @NonNull
  public final NestedScrollableForViewPager2 bookThemesBlock;

  /**
   * Holds a binding object rather than a view: bind wraps the view found under book_themes_layout,
   * and that layout's own children are reached through this object's fields.
   */
  @NonNull
  public final ListItemHomeCategoriesBinding bookThemesLayout;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView bookViews;

  @NonNull
  public final ImageButton btnCloseWarning;

  @NonNull
  public final TextView btnSeeAllReviews;

  /**
   * Another nested binding, built from the view under buy_all_episodes. The view found by that id
   * becomes the root the nested binding wraps.
   */
  @NonNull
  public final WidgetButtonBuyAllPackBinding buyAllEpisodes;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final LinearLayout containerFlingSeries;

  @NonNull
  public final LinearLayout containerJourneyImages;

  /**
   * contentWarnings and warningsCard are both MaterialCardView but come from different ids, so
   * changing one does not touch the other.
   */
  @NonNull
  public final MaterialCardView contentWarnings;

  @NonNull
  public final RecyclerView flingSeriesEpisodes;

  @NonNull
  public final NestedScrollableForViewPager2 flingSeriesEpisodesBlock;

  /**
   * icArrowReviews and icStar are typed as AppCompatImageView while icArrowWarning and icWarning
   * are plain ImageView. The field type decides which methods are available without a cast.
   */
  @NonNull
  public final AppCompatImageView icArrowReviews;

  @NonNull
  public final ImageView icArrowWarning;

  @NonNull
  public final AppCompatImageView icStar;

  @NonNull
  public final ImageView icWarning;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final ConstraintLayout perks1;

  @NonNull
  public final ConstraintLayout perks2;

  /**
   * Nested binding for the subtree under review_layout, built in bind as soon as that view is
   * found.
   */
  @NonNull
  public final BlockBookReviewBinding reviewLayout;

  @NonNull
  public final TextView reviewsTitle;

  @NonNull
  public final View seeAllReviewsTouchZone;

  @NonNull
  public final TextView seriesLabel;

  @NonNull
  public final SpicinessView spicinessLevel;

  @NonNull
  public final TextView textBookLanguage;

  @NonNull
  public final TextView tipSeriesFirstEpisode;

  @NonNull
  public final ConstraintLayout warningPerkContainer;

  @NonNull
  public final MaterialCardView warningsCard;

  @NonNull
  public final PerkFlow warningsFirst;

  @NonNull
  public final PerkFlow warningsSecond;

  private FragmentBookBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView authorsAndActors,
      @NonNull NestedScrollableForViewPager2 authorsAndActorsBlock,
      @NonNull Barrier barrierJourney, @NonNull RecyclerView bookChapterList,
      @NonNull TextView bookChaptersTotal, @NonNull TextView bookChaptersTotalLength,
      @NonNull View bookEpisodeBlockDivider, @NonNull NestedScrollView bookFragmentRoot,
      @NonNull TextView bookImagesLabel, @NonNull TextView bookInfo,
      @NonNull NestedScrollableForViewPager2 bookJourneyImagesBlock,
      @NonNull RecyclerView bookJourneyImagesLayout, @NonNull MaterialButton bookLike,
      @NonNull LottieAnimationView bookLikeAnimation, @NonNull TextView bookLongInfoLayout,
      @NonNull UnlockButton bookPlayButton, @NonNull TextView bookRating,
      @NonNull TextView bookRatingTitle, @NonNull TextView bookRatingValue,
      @NonNull UnlockButton bookReadButton, @NonNull TextView bookReadMore,
      @NonNull NestedScrollableForViewPager2 bookRelatedBooksBlock,
      @NonNull TextView bookRelatedBooksLabel, @NonNull RecyclerView bookRelatedBooksLayout,
      @NonNull RecyclerView bookReviews,
      @NonNull NestedScrollableForViewPager2 bookReviewsBlock,
      @NonNull MaterialButton bookShowAllEpisodes,
      @NonNull NestedScrollableForViewPager2 bookThemesBlock,
      @NonNull ListItemHomeCategoriesBinding bookThemesLayout, @NonNull TextView bookTitle,
      @NonNull TextView bookViews, @NonNull ImageButton btnCloseWarning,
      @NonNull TextView btnSeeAllReviews, @NonNull WidgetButtonBuyAllPackBinding buyAllEpisodes,
      @NonNull LinearLayout containerButtons, @NonNull LinearLayout containerFlingSeries,
      @NonNull LinearLayout containerJourneyImages, @NonNull MaterialCardView contentWarnings,
      @NonNull RecyclerView flingSeriesEpisodes,
      @NonNull NestedScrollableForViewPager2 flingSeriesEpisodesBlock,
      @NonNull AppCompatImageView icArrowReviews, @NonNull ImageView icArrowWarning,
      @NonNull AppCompatImageView icStar, @NonNull ImageView icWarning,
      @NonNull LinearLayoutCompat infoLayout, @NonNull ConstraintLayout perks1,
      @NonNull ConstraintLayout perks2, @NonNull BlockBookReviewBinding reviewLayout,
      @NonNull TextView reviewsTitle, @NonNull View seeAllReviewsTouchZone,
      @NonNull TextView seriesLabel, @NonNull SpicinessView spicinessLevel,
      @NonNull TextView textBookLanguage, @NonNull TextView tipSeriesFirstEpisode,
      @NonNull ConstraintLayout warningPerkContainer, @NonNull MaterialCardView warningsCard,
      @NonNull PerkFlow warningsFirst, @NonNull PerkFlow warningsSecond) {
    // Each field is written exactly once here, which is what allows all of them to be final. The
    // order of these assignments has no effect.
    this.rootView = rootView;
    this.authorsAndActors = authorsAndActors;
    this.authorsAndActorsBlock = authorsAndActorsBlock;
    this.barrierJourney = barrierJourney;
    this.bookChapterList = bookChapterList;
    this.bookChaptersTotal = bookChaptersTotal;
    this.bookChaptersTotalLength = bookChaptersTotalLength;
    this.bookEpisodeBlockDivider = bookEpisodeBlockDivider;
    this.bookFragmentRoot = bookFragmentRoot;
    this.bookImagesLabel = bookImagesLabel;
    this.bookInfo = bookInfo;
    this.bookJourneyImagesBlock = bookJourneyImagesBlock;
    this.bookJourneyImagesLayout = bookJourneyImagesLayout;
    this.bookLike = bookLike;
    this.bookLikeAnimation = bookLikeAnimation;
    this.bookLongInfoLayout = bookLongInfoLayout;
    this.bookPlayButton = bookPlayButton;
    this.bookRating = bookRating;
    this.bookRatingTitle = bookRatingTitle;
    this.bookRatingValue = bookRatingValue;
    this.bookReadButton = bookReadButton;
    this.bookReadMore = bookReadMore;
    this.bookRelatedBooksBlock = bookRelatedBooksBlock;
    this.bookRelatedBooksLabel = bookRelatedBooksLabel;
    this.bookRelatedBooksLayout = bookRelatedBooksLayout;
    this.bookReviews = bookReviews;
    this.bookReviewsBlock = bookReviewsBlock;
    this.bookShowAllEpisodes = bookShowAllEpisodes;
    this.bookThemesBlock = bookThemesBlock;
    this.bookThemesLayout = bookThemesLayout;
    this.bookTitle = bookTitle;
    this.bookViews = bookViews;
    this.btnCloseWarning = btnCloseWarning;
    this.btnSeeAllReviews = btnSeeAllReviews;
    this.buyAllEpisodes = buyAllEpisodes;
    this.containerButtons = containerButtons;
    this.containerFlingSeries = containerFlingSeries;
    this.containerJourneyImages = containerJourneyImages;
    this.contentWarnings = contentWarnings;
    this.flingSeriesEpisodes = flingSeriesEpisodes;
    this.flingSeriesEpisodesBlock = flingSeriesEpisodesBlock;
    this.icArrowReviews = icArrowReviews;
    this.icArrowWarning = icArrowWarning;
    this.icStar = icStar;
    this.icWarning = icWarning;
    this.infoLayout = infoLayout;
    this.perks1 = perks1;
    this.perks2 = perks2;
    this.reviewLayout = reviewLayout;
    this.reviewsTitle = reviewsTitle;
    this.seeAllReviewsTouchZone = seeAllReviewsTouchZone;
    this.seriesLabel = seriesLabel;
    this.spicinessLevel = spicinessLevel;
    this.textBookLanguage = textBookLanguage;
    this.tipSeriesFirstEpisode = tipSeriesFirstEpisode;
    this.warningPerkContainer = warningPerkContainer;
    this.warningsCard = warningsCard;
    this.warningsFirst = warningsFirst;
    this.warningsSecond = warningsSecond;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, which Java permits as a covariant
   * override, so callers get the concrete type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached. The caller must add getRoot to a parent itself.
   */
  @NonNull
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches afterwards, so parent only supplies layout params for the
    // root and bind receives the layout's own root. Passing true would make the inflater return
    // parent, and bind would then search and cast the container instead.
    View root = inflater.inflate(R.layout.fragment_book, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a required view is missing the exception is thrown
      // after the tree has already been added to parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so the checks in bind apply to every binding built from
    // this layout.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the fragment_book ids. rootView itself must be a
   * FrameLayout, or the cast at construction throws ClassCastException, and that happens only
   * after every lookup has succeeded.
   */
  @NonNull
  public static FragmentBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block gives failures a single exit. Each null check breaks out with id still
    // holding the failing resource id, and the only normal exit is the return at the end, so the
    // code after the block runs only on failure.
    missingId: {
      // Lookups run in a fixed order that follows the ids alphabetically, so with several ids
      // missing the reported one is the alphabetically first. For example, if book_title and
      // warnings_card were both absent, the message would name book_title and warnings_card would
      // never be looked up.
      id = R.id.authors_and_actors;
      // ViewBindings.findChildViewById returns null when no view under rootView has the id. Its
      // generic result is cast on assignment, so a view with this id but another class throws
      // ClassCastException instead of breaking out.
      RecyclerView authorsAndActors = ViewBindings.findChildViewById(rootView, id);
      if (authorsAndActors == null) {
        break missingId;
      }

      id = R.id.authors_and_actors_block;
      // Every lookup starts again from rootView rather than from an earlier result, so the order
      // of these steps says nothing about where each view sits in the tree.
      NestedScrollableForViewPager2 authorsAndActorsBlock = ViewBindings.findChildViewById(rootView, id);
      if (authorsAndActorsBlock == null) {
        break missingId;
      }

      id = R.id.barrier_journey;
      Barrier barrierJourney = ViewBindings.findChildViewById(rootView, id);
      if (barrierJourney == null) {
        break missingId;
      }

      id = R.id.book_chapter_list;
      RecyclerView bookChapterList = ViewBindings.findChildViewById(rootView, id);
      if (bookChapterList == null) {
        break missingId;
      }

      id = R.id.book_chapters_total;
      TextView bookChaptersTotal = ViewBindings.findChildViewById(rootView, id);
      if (bookChaptersTotal == null) {
        break missingId;
      }

      id = R.id.book_chapters_total_length;
      TextView bookChaptersTotalLength = ViewBindings.findChildViewById(rootView, id);
      if (bookChaptersTotalLength == null) {
        break missingId;
      }

      id = R.id.book_episode_block_divider;
      View bookEpisodeBlockDivider = ViewBindings.findChildViewById(rootView, id);
      if (bookEpisodeBlockDivider == null) {
        break missingId;
      }

      id = R.id.book_fragment_root;
      // Searched for like any other child. The match must be a NestedScrollView below rootView,
      // not rootView itself.
      NestedScrollView bookFragmentRoot = ViewBindings.findChildViewById(rootView, id);
      if (bookFragmentRoot == null) {
        break missingId;
      }

      id = R.id.book_images_label;
      TextView bookImagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookImagesLabel == null) {
        break missingId;
      }

      id = R.id.book_info;
      TextView bookInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookInfo == null) {
        break missingId;
      }

      id = R.id.book_journey_images_block;
      NestedScrollableForViewPager2 bookJourneyImagesBlock = ViewBindings.findChildViewById(rootView, id);
      if (bookJourneyImagesBlock == null) {
        break missingId;
      }

      id = R.id.book_journey_images_layout;
      RecyclerView bookJourneyImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookJourneyImagesLayout == null) {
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

      id = R.id.book_long_info_layout;
      TextView bookLongInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookLongInfoLayout == null) {
        break missingId;
      }

      id = R.id.book_play_button;
      UnlockButton bookPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (bookPlayButton == null) {
        break missingId;
      }

      id = R.id.book_rating;
      TextView bookRating = ViewBindings.findChildViewById(rootView, id);
      if (bookRating == null) {
        break missingId;
      }

      id = R.id.book_rating_title;
      TextView bookRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookRatingTitle == null) {
        break missingId;
      }

      id = R.id.book_rating_value;
      TextView bookRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (bookRatingValue == null) {
        break missingId;
      }

      id = R.id.book_read_button;
      UnlockButton bookReadButton = ViewBindings.findChildViewById(rootView, id);
      if (bookReadButton == null) {
        break missingId;
      }

      id = R.id.book_read_more;
      TextView bookReadMore = ViewBindings.findChildViewById(rootView, id);
      if (bookReadMore == null) {
        break missingId;
      }

      id = R.id.book_related_books_block;
      NestedScrollableForViewPager2 bookRelatedBooksBlock = ViewBindings.findChildViewById(rootView, id);
      if (bookRelatedBooksBlock == null) {
        break missingId;
      }

      id = R.id.book_related_books_label;
      TextView bookRelatedBooksLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookRelatedBooksLabel == null) {
        break missingId;
      }

      id = R.id.book_related_books_layout;
      RecyclerView bookRelatedBooksLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookRelatedBooksLayout == null) {
        break missingId;
      }

      id = R.id.book_reviews;
      RecyclerView bookReviews = ViewBindings.findChildViewById(rootView, id);
      if (bookReviews == null) {
        break missingId;
      }

      id = R.id.book_reviews_block;
      NestedScrollableForViewPager2 bookReviewsBlock = ViewBindings.findChildViewById(rootView, id);
      if (bookReviewsBlock == null) {
        break missingId;
      }

      id = R.id.book_show_all_episodes;
      MaterialButton bookShowAllEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (bookShowAllEpisodes == null) {
        break missingId;
      }

      id = R.id.book_themes_block;
      NestedScrollableForViewPager2 bookThemesBlock = ViewBindings.findChildViewById(rootView, id);
      if (bookThemesBlock == null) {
        break missingId;
      }

      id = R.id.book_themes_layout;
      // Kept as a plain View because it only serves as the root for the included layout's binding.
      // The field stores that binding, not this view.
      View bookThemesLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookThemesLayout == null) {
        break missingId;
      }
      // The nested binding is created before later ids are checked. If a later id turns out to be
      // missing, this object is dropped when the break leaves the block.
      ListItemHomeCategoriesBinding bookThemesLayoutBinding = ListItemHomeCategoriesBinding.bind(bookThemesLayout);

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

      id = R.id.btn_see_all_reviews;
      TextView btnSeeAllReviews = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAllReviews == null) {
        break missingId;
      }

      id = R.id.buy_all_episodes;
      // Same pattern as book_themes_layout: the view is null-checked here, and then its own
      // binding wraps it.
      View buyAllEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (buyAllEpisodes == null) {
        break missingId;
      }
      // Only the binding is kept. The raw view stays reachable through that binding rather than
      // through a field of this class.
      WidgetButtonBuyAllPackBinding buyAllEpisodesBinding = WidgetButtonBuyAllPackBinding.bind(buyAllEpisodes);

      id = R.id.container_buttons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.container_fling_series;
      LinearLayout containerFlingSeries = ViewBindings.findChildViewById(rootView, id);
      if (containerFlingSeries == null) {
        break missingId;
      }

      id = R.id.container_journey_images;
      LinearLayout containerJourneyImages = ViewBindings.findChildViewById(rootView, id);
      if (containerJourneyImages == null) {
        break missingId;
      }

      id = R.id.content_warnings;
      MaterialCardView contentWarnings = ViewBindings.findChildViewById(rootView, id);
      if (contentWarnings == null) {
        break missingId;
      }

      id = R.id.fling_series_episodes;
      RecyclerView flingSeriesEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (flingSeriesEpisodes == null) {
        break missingId;
      }

      id = R.id.fling_series_episodes_block;
      NestedScrollableForViewPager2 flingSeriesEpisodesBlock = ViewBindings.findChildViewById(rootView, id);
      if (flingSeriesEpisodesBlock == null) {
        break missingId;
      }

      id = R.id.ic_arrow_reviews;
      AppCompatImageView icArrowReviews = ViewBindings.findChildViewById(rootView, id);
      if (icArrowReviews == null) {
        break missingId;
      }

      id = R.id.ic_arrow_warning;
      ImageView icArrowWarning = ViewBindings.findChildViewById(rootView, id);
      if (icArrowWarning == null) {
        break missingId;
      }

      id = R.id.ic_star;
      AppCompatImageView icStar = ViewBindings.findChildViewById(rootView, id);
      if (icStar == null) {
        break missingId;
      }

      id = R.id.ic_warning;
      ImageView icWarning = ViewBindings.findChildViewById(rootView, id);
      if (icWarning == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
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

      id = R.id.review_layout;
      // The last of the three included subtrees, again looked up as a plain View so the nested
      // bind can take it.
      View reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }
      // Created mid-sequence like the other nested bindings. Ids checked after this point can
      // still make the whole bind fail.
      BlockBookReviewBinding reviewLayoutBinding = BlockBookReviewBinding.bind(reviewLayout);

      id = R.id.reviews_title;
      TextView reviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewsTitle == null) {
        break missingId;
      }

      id = R.id.see_all_reviews_touch_zone;
      View seeAllReviewsTouchZone = ViewBindings.findChildViewById(rootView, id);
      if (seeAllReviewsTouchZone == null) {
        break missingId;
      }

      id = R.id.series_label;
      TextView seriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesLabel == null) {
        break missingId;
      }

      id = R.id.spiciness_level;
      SpicinessView spicinessLevel = ViewBindings.findChildViewById(rootView, id);
      if (spicinessLevel == null) {
        break missingId;
      }

      id = R.id.text_book_language;
      TextView textBookLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textBookLanguage == null) {
        break missingId;
      }

      id = R.id.tip_series_first_episode;
      TextView tipSeriesFirstEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tipSeriesFirstEpisode == null) {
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

      // Arguments must follow the constructor's parameter order exactly. Neighbours often share a
      // type, for example bookRating, bookRatingTitle and bookRatingValue are all TextView, so a
      // swap would still compile and wire the wrong view to a field. The FrameLayout cast happens
      // here, after all lookups.
      return new FragmentBookBinding((FrameLayout) rootView, authorsAndActors,
          authorsAndActorsBlock, barrierJourney, bookChapterList, bookChaptersTotal,
          bookChaptersTotalLength, bookEpisodeBlockDivider, bookFragmentRoot, bookImagesLabel,
          bookInfo, bookJourneyImagesBlock, bookJourneyImagesLayout, bookLike, bookLikeAnimation,
          bookLongInfoLayout, bookPlayButton, bookRating, bookRatingTitle, bookRatingValue,
          bookReadButton, bookReadMore, bookRelatedBooksBlock, bookRelatedBooksLabel,
          bookRelatedBooksLayout, bookReviews, bookReviewsBlock, bookShowAllEpisodes,
          bookThemesBlock, bookThemesLayoutBinding, bookTitle, bookViews, btnCloseWarning,
          btnSeeAllReviews, buyAllEpisodesBinding, containerButtons, containerFlingSeries,
          containerJourneyImages, contentWarnings, flingSeriesEpisodes, flingSeriesEpisodesBlock,
          icArrowReviews, icArrowWarning, icStar, icWarning, infoLayout, perks1, perks2,
          reviewLayoutBinding, reviewsTitle, seeAllReviewsTouchZone, seriesLabel, spicinessLevel,
          textBookLanguage, tipSeriesFirstEpisode, warningPerkContainer, warningsCard, warningsFirst,
          warningsSecond);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract. A caller that
    // inflates a layout variant lacking one of these views gets this exception and no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
