/*
 * Binds the dialog_review layout to typed view references. inflate turns the layout resource into
 * a view tree and passes its top view to bind. bind looks up forty views by id and then either
 * builds one immutable holder or throws, naming the first id it could not find. Callers reach
 * single views through the public final fields and the top ConstraintLayout through getRoot. No
 * state is shared between instances: two calls to bind on the same root return separate holders
 * that point at the same views.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds one reference for each view with an id that bind requires, plus the root. The constructor
 * is private, so the static inflate and bind methods are the only way to get an instance, and
 * every instance has passed all of the lookups.
 */
public final class DialogReviewBinding implements ViewBinding {
  /**
   * Top view of the bound tree, exposed through getRoot. bind fills it by casting its argument to
   * ConstraintLayout, so a layout with a different root type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is public, final and set once by the constructor. bind throws before it
   * constructs anything if any lookup fails, so none of these fields can be null.
   */
  @NonNull
  public final NestedScrollView bookFragmentRoot;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView closeButtonSecond;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final FrameLayout coverHolder;

  @NonNull
  public final MaterialButton crystalRewardCollect;

  @NonNull
  public final FrameLayout crystalRewardRainRoot;

  @NonNull
  public final EditText editName;

  @NonNull
  public final AppCompatImageView editNameBg;

  @NonNull
  public final EditText editReview;

  @NonNull
  public final AppCompatImageView editReviewBg;

  @NonNull
  public final TextView finishedText;

  @NonNull
  public final ImageView playlistBookImage;

  @NonNull
  public final CardView playlistBookImageContainer;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final CoordinatorLayout received;

  @NonNull
  public final AppCompatImageView reviewCard;

  @NonNull
  public final TextView reviewCardTitle;

  @NonNull
  public final ConstraintLayout reviewLayout;

  @NonNull
  public final ConstraintLayout reviewSent;

  @NonNull
  public final MaterialButton reward;

  @NonNull
  public final MaterialButton sendReviewButton;

  /**
   * Two separate rows of five star images are held: star1 to star5 next to the LinearLayout stars,
   * and writingStar1 to writingStar5 next to writingStars. bind finds each one by its own id, so
   * the order of the fields does not depend on where the views sit in the layout.
   */
  @NonNull
  public final AppCompatImageView star1;

  @NonNull
  public final AppCompatImageView star2;

  @NonNull
  public final AppCompatImageView star3;

  @NonNull
  public final AppCompatImageView star4;

  @NonNull
  public final AppCompatImageView star5;

  @NonNull
  public final LinearLayout stars;

  @NonNull
  public final TextView text;

  @NonNull
  public final ConstraintLayout writeReviewLayout;

  @NonNull
  public final AppCompatImageView writingReviewCard;

  @NonNull
  public final TextView writingReviewCardTitle;

  @NonNull
  public final ConstraintLayout writingReviewLayout;

  @NonNull
  public final AppCompatImageView writingStar1;

  @NonNull
  public final AppCompatImageView writingStar2;

  @NonNull
  public final AppCompatImageView writingStar3;

  @NonNull
  public final AppCompatImageView writingStar4;

  @NonNull
  public final AppCompatImageView writingStar5;

  @NonNull
  public final LinearLayout writingStars;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so the arguments are
   * stored without checks. The parameter order must match the argument order in bind, because many
   * parameters share a type and a swap would still compile.
   */
  private DialogReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView bookFragmentRoot, @NonNull TextView bookTitle,
      @NonNull ImageButton closeButton, @NonNull ImageView closeButtonSecond,
      @NonNull ImageView cover, @NonNull FrameLayout coverHolder,
      @NonNull MaterialButton crystalRewardCollect, @NonNull FrameLayout crystalRewardRainRoot,
      @NonNull EditText editName, @NonNull AppCompatImageView editNameBg,
      @NonNull EditText editReview, @NonNull AppCompatImageView editReviewBg,
      @NonNull TextView finishedText, @NonNull ImageView playlistBookImage,
      @NonNull CardView playlistBookImageContainer, @NonNull TextView rateText,
      @NonNull CoordinatorLayout received, @NonNull AppCompatImageView reviewCard,
      @NonNull TextView reviewCardTitle, @NonNull ConstraintLayout reviewLayout,
      @NonNull ConstraintLayout reviewSent, @NonNull MaterialButton reward,
      @NonNull MaterialButton sendReviewButton, @NonNull AppCompatImageView star1,
      @NonNull AppCompatImageView star2, @NonNull AppCompatImageView star3,
      @NonNull AppCompatImageView star4, @NonNull AppCompatImageView star5,
      @NonNull LinearLayout stars, @NonNull TextView text,
      @NonNull ConstraintLayout writeReviewLayout,
      @NonNull AppCompatImageView writingReviewCard, @NonNull TextView writingReviewCardTitle,
      @NonNull ConstraintLayout writingReviewLayout, @NonNull AppCompatImageView writingStar1,
      @NonNull AppCompatImageView writingStar2, @NonNull AppCompatImageView writingStar3,
      @NonNull AppCompatImageView writingStar4, @NonNull AppCompatImageView writingStar5,
      @NonNull LinearLayout writingStars) {
    this.rootView = rootView;
    this.bookFragmentRoot = bookFragmentRoot;
    this.bookTitle = bookTitle;
    this.closeButton = closeButton;
    this.closeButtonSecond = closeButtonSecond;
    this.cover = cover;
    this.coverHolder = coverHolder;
    this.crystalRewardCollect = crystalRewardCollect;
    this.crystalRewardRainRoot = crystalRewardRainRoot;
    this.editName = editName;
    this.editNameBg = editNameBg;
    this.editReview = editReview;
    this.editReviewBg = editReviewBg;
    this.finishedText = finishedText;
    this.playlistBookImage = playlistBookImage;
    this.playlistBookImageContainer = playlistBookImageContainer;
    this.rateText = rateText;
    this.received = received;
    this.reviewCard = reviewCard;
    this.reviewCardTitle = reviewCardTitle;
    this.reviewLayout = reviewLayout;
    this.reviewSent = reviewSent;
    this.reward = reward;
    this.sendReviewButton = sendReviewButton;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.stars = stars;
    this.text = text;
    this.writeReviewLayout = writeReviewLayout;
    this.writingReviewCard = writingReviewCard;
    this.writingReviewCardTitle = writingReviewCardTitle;
    this.writingReviewLayout = writingReviewLayout;
    this.writingStar1 = writingStar1;
    this.writingStar2 = writingStar2;
    this.writingStar3 = writingStar3;
    this.writingStar4 = writingStar4;
    this.writingStar5 = writingStar5;
    this.writingStars = writingStars;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind. When the binding came from inflate,
   * this is the layout's own top view, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The returned root therefore has no parent, and its
   * layout params are not built by a container, so whoever receives it must add it to a view tree.
   */
  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is then called on
   * it.
   */
  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater would return the parent
    // instead of the inflated root, and bind needs the layout's own top view. A non-null parent is
    // still used to build the root's layout params, and the root is then added to it by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed lookup throws while the root is already a child
    // of parent.
    return bind(root);
  }

  @NonNull
  public static DialogReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw
    // after it. The block completes only by returning.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several ids are absent
      // only the earliest is reported. For example, if both star_3 and text are absent, the
      // message names star_3.
      id = R.id.book_fragment_root;
      // findChildViewById searches the children of rootView and their descendants, but not
      // rootView itself. The view type comes from the variable's declared type, so a view found
      // under this id with a different class fails here with a ClassCastException instead of
      // reaching the missing-view error.
      NestedScrollView bookFragmentRoot = ViewBindings.findChildViewById(rootView, id);
      if (bookFragmentRoot == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_second;
      ImageView closeButtonSecond = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonSecond == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_holder;
      FrameLayout coverHolder = ViewBindings.findChildViewById(rootView, id);
      if (coverHolder == null) {
        break missingId;
      }

      id = R.id.crystal_reward_collect;
      MaterialButton crystalRewardCollect = ViewBindings.findChildViewById(rootView, id);
      if (crystalRewardCollect == null) {
        break missingId;
      }

      id = R.id.crystal_reward_rain_root;
      FrameLayout crystalRewardRainRoot = ViewBindings.findChildViewById(rootView, id);
      if (crystalRewardRainRoot == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_name_bg;
      AppCompatImageView editNameBg = ViewBindings.findChildViewById(rootView, id);
      if (editNameBg == null) {
        break missingId;
      }

      id = R.id.edit_review;
      EditText editReview = ViewBindings.findChildViewById(rootView, id);
      if (editReview == null) {
        break missingId;
      }

      id = R.id.edit_review_bg;
      AppCompatImageView editReviewBg = ViewBindings.findChildViewById(rootView, id);
      if (editReviewBg == null) {
        break missingId;
      }

      id = R.id.finished_text;
      TextView finishedText = ViewBindings.findChildViewById(rootView, id);
      if (finishedText == null) {
        break missingId;
      }

      id = R.id.playlist_book_image;
      ImageView playlistBookImage = ViewBindings.findChildViewById(rootView, id);
      if (playlistBookImage == null) {
        break missingId;
      }

      id = R.id.playlist_book_image_container;
      CardView playlistBookImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistBookImageContainer == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.received;
      CoordinatorLayout received = ViewBindings.findChildViewById(rootView, id);
      if (received == null) {
        break missingId;
      }

      id = R.id.review_card;
      AppCompatImageView reviewCard = ViewBindings.findChildViewById(rootView, id);
      if (reviewCard == null) {
        break missingId;
      }

      id = R.id.review_card_title;
      TextView reviewCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewCardTitle == null) {
        break missingId;
      }

      id = R.id.review_layout;
      ConstraintLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.review_sent;
      ConstraintLayout reviewSent = ViewBindings.findChildViewById(rootView, id);
      if (reviewSent == null) {
        break missingId;
      }

      id = R.id.reward;
      MaterialButton reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.send_review_button;
      MaterialButton sendReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (sendReviewButton == null) {
        break missingId;
      }

      // Each of the five star ids is a separate lookup. A layout holding only star_1 to star_4
      // fails at star_5 instead of binding with a gap.
      id = R.id.star_1;
      AppCompatImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      AppCompatImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      AppCompatImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      AppCompatImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      AppCompatImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.stars;
      LinearLayout stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.write_review_layout;
      ConstraintLayout writeReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeReviewLayout == null) {
        break missingId;
      }

      id = R.id.writing_review_card;
      AppCompatImageView writingReviewCard = ViewBindings.findChildViewById(rootView, id);
      if (writingReviewCard == null) {
        break missingId;
      }

      id = R.id.writing_review_card_title;
      TextView writingReviewCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (writingReviewCardTitle == null) {
        break missingId;
      }

      id = R.id.writing_review_layout;
      ConstraintLayout writingReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (writingReviewLayout == null) {
        break missingId;
      }

      // The second star row is checked the same way under its own ids. Views carrying only the
      // star_1 to star_5 ids would not satisfy these lookups.
      id = R.id.writing_star_1;
      AppCompatImageView writingStar1 = ViewBindings.findChildViewById(rootView, id);
      if (writingStar1 == null) {
        break missingId;
      }

      id = R.id.writing_star_2;
      AppCompatImageView writingStar2 = ViewBindings.findChildViewById(rootView, id);
      if (writingStar2 == null) {
        break missingId;
      }

      id = R.id.writing_star_3;
      AppCompatImageView writingStar3 = ViewBindings.findChildViewById(rootView, id);
      if (writingStar3 == null) {
        break missingId;
      }

      id = R.id.writing_star_4;
      AppCompatImageView writingStar4 = ViewBindings.findChildViewById(rootView, id);
      if (writingStar4 == null) {
        break missingId;
      }

      id = R.id.writing_star_5;
      AppCompatImageView writingStar5 = ViewBindings.findChildViewById(rootView, id);
      if (writingStar5 == null) {
        break missingId;
      }

      id = R.id.writing_stars;
      LinearLayout writingStars = ViewBindings.findChildViewById(rootView, id);
      if (writingStars == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned views. The root cast comes last, so a layout
      // whose ids are all present but whose top view is not a ConstraintLayout passes every check
      // above and then fails here with a ClassCastException.
      return new DialogReviewBinding((ConstraintLayout) rootView, bookFragmentRoot, bookTitle,
          closeButton, closeButtonSecond, cover, coverHolder, crystalRewardCollect,
          crystalRewardRainRoot, editName,
          editNameBg, editReview, editReviewBg, finishedText, playlistBookImage,
          playlistBookImageContainer, rateText, received, reviewCard, reviewCardTitle, reviewLayout,
          reviewSent, reward, sendReviewButton, star1, star2, star3, star4, star5, stars, text,
          writeReviewLayout, writingReviewCard, writingReviewCardTitle, writingReviewLayout,
          writingStar1, writingStar2, writingStar3, writingStar4, writingStar5, writingStars);
    }
    // Reached only through a break. id still holds the value assigned just before the failing
    // lookup, because each step sets id before it searches. getResourceName turns that value into
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name. No object is
    // constructed on this path, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
