/*
 * Gives typed access to the views of the app-review dialog layout, so callers read fields instead
 * of looking views up by id. Either inflate overload builds the view tree from
 * R.layout.dialog_app_review and passes its root to bind. bind finds the fifteen child views by id
 * and hands them, with the root, to the private constructor. The result is all-or-nothing: a
 * binding exists only when every listed id was found, and otherwise bind throws. All fields are
 * final, so a binding stays tied to the one tree it was built from, and each inflate call gives a
 * separate tree and binding.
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
import com.google.android.material.button.MaterialButton;

/**
 * Three pages (start, thank you, goodbye), of which the dialog shows one at a time, and the
 * five rating stars.
 */
public final class DialogAppReviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It must be a FrameLayout because bind casts to that type, and it
   * is exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton appReviewGoToPlaystore;

  @NonNull
  public final TextView appReviewGoodbyePage;

  @NonNull
  public final TextView appReviewMaybeLater1;

  @NonNull
  public final TextView appReviewMaybeLater2;

  @NonNull
  public final LinearLayout appReviewReviewSection;

  @NonNull
  public final MaterialButton appReviewSendButton;

  @NonNull
  public final LinearLayout appReviewStartPage;

  @NonNull
  public final LinearLayout appReviewThankYouPage;

  @NonNull
  public final TextView appReviewTips;

  @NonNull
  public final TextView appReviewTitle;

  /**
   * The five stars are separate fields, not an array, so code that treats them as a row must name
   * star1 through star5 itself.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  /**
   * Private, so a binding can only come from bind, which passes a view here only after its lookup
   * returned non-null.
   */
  private DialogAppReviewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton appReviewGoToPlaystore, @NonNull TextView appReviewGoodbyePage,
      @NonNull TextView appReviewMaybeLater1, @NonNull TextView appReviewMaybeLater2,
      @NonNull LinearLayout appReviewReviewSection, @NonNull MaterialButton appReviewSendButton,
      @NonNull LinearLayout appReviewStartPage, @NonNull LinearLayout appReviewThankYouPage,
      @NonNull TextView appReviewTips, @NonNull TextView appReviewTitle, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5) {
    this.rootView = rootView;
    this.appReviewGoToPlaystore = appReviewGoToPlaystore;
    this.appReviewGoodbyePage = appReviewGoodbyePage;
    this.appReviewMaybeLater1 = appReviewMaybeLater1;
    this.appReviewMaybeLater2 = appReviewMaybeLater2;
    this.appReviewReviewSection = appReviewReviewSection;
    this.appReviewSendButton = appReviewSendButton;
    this.appReviewStartPage = appReviewStartPage;
    this.appReviewThankYouPage = appReviewThankYouPage;
    this.appReviewTips = appReviewTips;
    this.appReviewTitle = appReviewTitle;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Because no parent is given, the layout_ attributes on the root element are not applied until
   * the root is added to some container.
   */
  @NonNull
  public static DialogAppReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, since parent.addView is then
   * called on it.
   */
  @NonNull
  public static DialogAppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below because inflating with attach set to true would return the parent rather
    // than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_app_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout. rootView must be a FrameLayout, or the cast in the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static DialogAppReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds the missing view's id for the code after the block. Lookups run in this fixed order
    // and stop at the first miss.
    missingId: {
      id = R.id.app_review_go_to_playstore;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The result is cast to the variable's type, so a view with this
      // id but another class fails here with ClassCastException.
      MaterialButton appReviewGoToPlaystore = ViewBindings.findChildViewById(rootView, id);
      if (appReviewGoToPlaystore == null) {
        break missingId;
      }

      id = R.id.app_review_goodbye_page;
      TextView appReviewGoodbyePage = ViewBindings.findChildViewById(rootView, id);
      if (appReviewGoodbyePage == null) {
        break missingId;
      }

      id = R.id.app_review_maybe_later1;
      TextView appReviewMaybeLater1 = ViewBindings.findChildViewById(rootView, id);
      if (appReviewMaybeLater1 == null) {
        break missingId;
      }

      id = R.id.app_review_maybe_later2;
      TextView appReviewMaybeLater2 = ViewBindings.findChildViewById(rootView, id);
      if (appReviewMaybeLater2 == null) {
        break missingId;
      }

      id = R.id.app_review_review_section;
      LinearLayout appReviewReviewSection = ViewBindings.findChildViewById(rootView, id);
      if (appReviewReviewSection == null) {
        break missingId;
      }

      id = R.id.app_review_send_button;
      MaterialButton appReviewSendButton = ViewBindings.findChildViewById(rootView, id);
      if (appReviewSendButton == null) {
        break missingId;
      }

      id = R.id.app_review_start_page;
      LinearLayout appReviewStartPage = ViewBindings.findChildViewById(rootView, id);
      if (appReviewStartPage == null) {
        break missingId;
      }

      id = R.id.app_review_thank_you_page;
      LinearLayout appReviewThankYouPage = ViewBindings.findChildViewById(rootView, id);
      if (appReviewThankYouPage == null) {
        break missingId;
      }

      id = R.id.app_review_tips;
      TextView appReviewTips = ViewBindings.findChildViewById(rootView, id);
      if (appReviewTips == null) {
        break missingId;
      }

      id = R.id.app_review_title;
      TextView appReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (appReviewTitle == null) {
        break missingId;
      }

      // For example, if star_3 is absent, star1 and star2 are found, the star_3 lookup returns
      // null, and the break skips the constructor. The message then names star_3, and star_4 and
      // star_5 are never looked up.
      id = R.id.star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new DialogAppReviewBinding((FrameLayout) rootView, appReviewGoToPlaystore,
          appReviewGoodbyePage, appReviewMaybeLater1, appReviewMaybeLater2, appReviewReviewSection,
          appReviewSendButton, appReviewStartPage, appReviewThankYouPage, appReviewTips,
          appReviewTitle, star1, star2, star3, star4, star5);
    }
    // getResourceName turns the int id into its resource name, so the exception names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
