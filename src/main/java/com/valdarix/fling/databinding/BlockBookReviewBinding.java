/*
 * Binds the block_book_review layout. Its ConstraintLayout root holds three review sets (done_,
 * plain and writing_), each with a card title, a ConstraintLayout, five star images and a
 * LinearLayout. Beside them sit name and review EditTexts with background images, several buttons,
 * a review_sent layout and an "or" TextView. inflate builds the views and hands the root to bind.
 * bind finds 33 children by id and takes the root itself as reviewLayout. It then either returns
 * one binding holding all 34 references or throws, naming the first id it could not find.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

public final class BlockBookReviewBinding implements ViewBinding {
  /**
   * Same object as reviewLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doneReviewCardTitle;

  /**
   * Found by id under the root, so it is a different view from reviewLayout, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout doneReviewLayout;

  /**
   * The five done stars are separate fields with no array, so code that loops over them must
   * gather doneStar1 to doneStar5 itself. The same holds for star1 to star5 and writingStar1 to
   * writingStar5.
   */
  @NonNull
  public final AppCompatImageView doneStar1;

  @NonNull
  public final AppCompatImageView doneStar2;

  @NonNull
  public final AppCompatImageView doneStar3;

  @NonNull
  public final AppCompatImageView doneStar4;

  @NonNull
  public final AppCompatImageView doneStar5;

  @NonNull
  public final LinearLayout doneStars;

  /**
   * Holds the live EditText, so reading its text gives what is typed at that moment, not a value
   * captured at bind time. The same holds for editReview.
   */
  @NonNull
  public final EditText editName;

  @NonNull
  public final AppCompatImageView editNameBg;

  @NonNull
  public final EditText editReview;

  @NonNull
  public final AppCompatImageView editReviewBg;

  @NonNull
  public final AppCompatTextView editReviewButton;

  @NonNull
  public final TextView or;

  @NonNull
  public final TextView reviewCardTitle;

  /**
   * Not looked up by id: bind assigns the root view here, so reviewLayout and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout reviewLayout;

  @NonNull
  public final ConstraintLayout reviewSent;

  @NonNull
  public final MaterialButton sendReviewButton;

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
  public final MaterialButton writeReviewButton;

  @NonNull
  public final ConstraintLayout writeReviewLayout;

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
   * Called only from bind, with arguments in field order. It stores the references without checks
   * and relies on bind having already rejected any missing view.
   */
  private BlockBookReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView doneReviewCardTitle, @NonNull ConstraintLayout doneReviewLayout,
      @NonNull AppCompatImageView doneStar1, @NonNull AppCompatImageView doneStar2,
      @NonNull AppCompatImageView doneStar3, @NonNull AppCompatImageView doneStar4,
      @NonNull AppCompatImageView doneStar5, @NonNull LinearLayout doneStars,
      @NonNull EditText editName, @NonNull AppCompatImageView editNameBg,
      @NonNull EditText editReview, @NonNull AppCompatImageView editReviewBg,
      @NonNull AppCompatTextView editReviewButton, @NonNull TextView or,
      @NonNull TextView reviewCardTitle, @NonNull ConstraintLayout reviewLayout,
      @NonNull ConstraintLayout reviewSent, @NonNull MaterialButton sendReviewButton,
      @NonNull AppCompatImageView star1, @NonNull AppCompatImageView star2,
      @NonNull AppCompatImageView star3, @NonNull AppCompatImageView star4,
      @NonNull AppCompatImageView star5, @NonNull LinearLayout stars,
      @NonNull MaterialButton writeReviewButton, @NonNull ConstraintLayout writeReviewLayout,
      @NonNull TextView writingReviewCardTitle, @NonNull ConstraintLayout writingReviewLayout,
      @NonNull AppCompatImageView writingStar1, @NonNull AppCompatImageView writingStar2,
      @NonNull AppCompatImageView writingStar3, @NonNull AppCompatImageView writingStar4,
      @NonNull AppCompatImageView writingStar5, @NonNull LinearLayout writingStars) {
    this.rootView = rootView;
    this.doneReviewCardTitle = doneReviewCardTitle;
    this.doneReviewLayout = doneReviewLayout;
    this.doneStar1 = doneStar1;
    this.doneStar2 = doneStar2;
    this.doneStar3 = doneStar3;
    this.doneStar4 = doneStar4;
    this.doneStar5 = doneStar5;
    this.doneStars = doneStars;
    this.editName = editName;
    this.editNameBg = editNameBg;
    this.editReview = editReview;
    this.editReviewBg = editReviewBg;
    this.editReviewButton = editReviewButton;
    this.or = or;
    this.reviewCardTitle = reviewCardTitle;
    this.reviewLayout = reviewLayout;
    this.reviewSent = reviewSent;
    this.sendReviewButton = sendReviewButton;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.stars = stars;
    this.writeReviewButton = writeReviewButton;
    this.writeReviewLayout = writeReviewLayout;
    this.writingReviewCardTitle = writingReviewCardTitle;
    this.writingReviewLayout = writingReviewLayout;
    this.writingStar1 = writingStar1;
    this.writingStar2 = writingStar2;
    this.writingStar3 = writingStar3;
    this.writingStar4 = writingStar4;
    this.writingStar5 = writingStar5;
    this.writingStars = writingStars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from one, and the caller must add getRoot() to
   * a view tree itself.
   */
  @NonNull
  public static BlockBookReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockBookReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root, not parent, so bind receives the layout's
    // own ConstraintLayout. parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.block_book_review, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    // bind searches only under root, so attaching first does not change which views it finds.
    return bind(root);
  }

  /**
   * Lookups follow the field order, from done_review_card_title to writing_stars, and stop at the
   * first miss. For example, if star_3 and writing_star_1 are both absent, only star_3 is
   * reported. If an id occurs more than once under the root, the first view found with it is used.
   * A child of the wrong type fails with ClassCastException at its assignment rather than with the
   * NullPointerException below.
   */
  @NonNull
  public static BlockBookReviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.done_review_card_title;
      TextView doneReviewCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (doneReviewCardTitle == null) {
        break missingId;
      }

      id = R.id.done_review_layout;
      ConstraintLayout doneReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneReviewLayout == null) {
        break missingId;
      }

      id = R.id.done_star_1;
      AppCompatImageView doneStar1 = ViewBindings.findChildViewById(rootView, id);
      if (doneStar1 == null) {
        break missingId;
      }

      id = R.id.done_star_2;
      AppCompatImageView doneStar2 = ViewBindings.findChildViewById(rootView, id);
      if (doneStar2 == null) {
        break missingId;
      }

      id = R.id.done_star_3;
      AppCompatImageView doneStar3 = ViewBindings.findChildViewById(rootView, id);
      if (doneStar3 == null) {
        break missingId;
      }

      id = R.id.done_star_4;
      AppCompatImageView doneStar4 = ViewBindings.findChildViewById(rootView, id);
      if (doneStar4 == null) {
        break missingId;
      }

      id = R.id.done_star_5;
      AppCompatImageView doneStar5 = ViewBindings.findChildViewById(rootView, id);
      if (doneStar5 == null) {
        break missingId;
      }

      id = R.id.done_stars;
      LinearLayout doneStars = ViewBindings.findChildViewById(rootView, id);
      if (doneStars == null) {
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

      id = R.id.edit_review_button;
      AppCompatTextView editReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (editReviewButton == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.review_card_title;
      TextView reviewCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewCardTitle == null) {
        break missingId;
      }

      // findChildViewById skips rootView itself, so the root is taken by a cast instead. id is not
      // reassigned here, so this step can never break out; it can only throw ClassCastException
      // for a root that is not a ConstraintLayout.
      ConstraintLayout reviewLayout = (ConstraintLayout) rootView;

      // Unlike reviewLayout, review_sent is a child found by id, so it is checked like every other
      // lookup.
      id = R.id.review_sent;
      ConstraintLayout reviewSent = ViewBindings.findChildViewById(rootView, id);
      if (reviewSent == null) {
        break missingId;
      }

      id = R.id.send_review_button;
      MaterialButton sendReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (sendReviewButton == null) {
        break missingId;
      }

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

      id = R.id.write_review_button;
      MaterialButton writeReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (writeReviewButton == null) {
        break missingId;
      }

      id = R.id.write_review_layout;
      ConstraintLayout writeReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeReviewLayout == null) {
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

      // The writing_ set is checked last, after the done_ and plain stars, so it is only reached
      // when every earlier lookup succeeded.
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

      // This is the final lookup, so passing it means all 33 by-id lookups found a view.
      id = R.id.writing_stars;
      LinearLayout writingStars = ViewBindings.findChildViewById(rootView, id);
      if (writingStars == null) {
        break missingId;
      }

      // Arguments are positional and 17 of them are AppCompatImageViews. Swapping two, such as
      // star1 and star2, still compiles but wires the wrong view to a field. The root is cast
      // again here and passed both as rootView and, through reviewLayout, as a field.
      return new BlockBookReviewBinding((ConstraintLayout) rootView, doneReviewCardTitle,
          doneReviewLayout, doneStar1, doneStar2, doneStar3, doneStar4, doneStar5, doneStars,
          editName, editNameBg, editReview, editReviewBg, editReviewButton, or, reviewCardTitle,
          reviewLayout, reviewSent, sendReviewButton, star1, star2, star3, star4, star5, stars,
          writeReviewButton, writeReviewLayout, writingReviewCardTitle, writingReviewLayout,
          writingStar1, writingStar2, writingStar3, writingStar4, writingStar5, writingStars);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName gives the
    // full form, e.g. "com.valdarix.fling:id/star_3".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
