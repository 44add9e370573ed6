/*
 * Binds the dialog_bad_ads layout, rooted in a CardView, and exposes six MaterialButtons, two
 * LinearLayout containers and three text views. Both inflate overloads end in bind, which looks up
 * all eleven children by id in a fixed order. The constructor runs only when every lookup
 * succeeds; otherwise a NullPointerException names the first id that was absent. The class sets no
 * visibility or text itself; its fields are plain final references that callers act on.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

public final class DialogBadAdsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnAnnoying;

  @NonNull
  public final MaterialButton btnBlankScreen;

  @NonNull
  public final MaterialButton btnGotIt;

  @NonNull
  public final MaterialButton btnNoClose;

  @NonNull
  public final MaterialButton btnOther;

  @NonNull
  public final MaterialButton btnTooLong;

  @NonNull
  public final TextView descThanks;

  /**
   * layoutQuestion and layoutThanks are found separately by their own ids; bind does not check how
   * they or the other views are nested.
   */
  @NonNull
  public final LinearLayout layoutQuestion;

  @NonNull
  public final LinearLayout layoutThanks;

  @NonNull
  public final TextView titleQuestion;

  @NonNull
  public final TextView titleThanks;

  /**
   * The arguments must follow the same order as the call in bind. Six of them are MaterialButtons
   * and three are TextViews, so swapping two of the same type would still compile.
   */
  private DialogBadAdsBinding(@NonNull CardView rootView, @NonNull MaterialButton btnAnnoying,
      @NonNull MaterialButton btnBlankScreen, @NonNull MaterialButton btnGotIt,
      @NonNull MaterialButton btnNoClose, @NonNull MaterialButton btnOther,
      @NonNull MaterialButton btnTooLong, @NonNull TextView descThanks,
      @NonNull LinearLayout layoutQuestion, @NonNull LinearLayout layoutThanks,
      @NonNull TextView titleQuestion, @NonNull TextView titleThanks) {
    this.rootView = rootView;
    this.btnAnnoying = btnAnnoying;
    this.btnBlankScreen = btnBlankScreen;
    this.btnGotIt = btnGotIt;
    this.btnNoClose = btnNoClose;
    this.btnOther = btnOther;
    this.btnTooLong = btnTooLong;
    this.descThanks = descThanks;
    this.layoutQuestion = layoutQuestion;
    this.layoutThanks = layoutThanks;
    this.titleQuestion = titleQuestion;
    this.titleThanks = titleThanks;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBadAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBadAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView rather than parent, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.dialog_bad_ads, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBadAdsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides only which id is reported when several are missing; with both
      // btn_annoying and title_thanks absent, btn_annoying is named.
      id = R.id.btn_annoying;
      MaterialButton btnAnnoying = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnoying == null) {
        break missingId;
      }

      id = R.id.btn_blank_screen;
      MaterialButton btnBlankScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnBlankScreen == null) {
        break missingId;
      }

      id = R.id.btn_got_it;
      MaterialButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.btn_no_close;
      MaterialButton btnNoClose = ViewBindings.findChildViewById(rootView, id);
      if (btnNoClose == null) {
        break missingId;
      }

      id = R.id.btn_other;
      MaterialButton btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.btn_too_long;
      MaterialButton btnTooLong = ViewBindings.findChildViewById(rootView, id);
      if (btnTooLong == null) {
        break missingId;
      }

      id = R.id.desc_thanks;
      TextView descThanks = ViewBindings.findChildViewById(rootView, id);
      if (descThanks == null) {
        break missingId;
      }

      id = R.id.layout_question;
      LinearLayout layoutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion == null) {
        break missingId;
      }

      id = R.id.layout_thanks;
      LinearLayout layoutThanks = ViewBindings.findChildViewById(rootView, id);
      if (layoutThanks == null) {
        break missingId;
      }

      id = R.id.title_question;
      TextView titleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (titleQuestion == null) {
        break missingId;
      }

      id = R.id.title_thanks;
      TextView titleThanks = ViewBindings.findChildViewById(rootView, id);
      if (titleThanks == null) {
        break missingId;
      }

      // The CardView cast comes last, so a root of another type throws ClassCastException rather
      // than the missing-view error.
      return new DialogBadAdsBinding((CardView) rootView, btnAnnoying, btnBlankScreen, btnGotIt,
          btnNoClose, btnOther, btnTooLong, descThanks, layoutQuestion, layoutThanks,
          titleQuestion, titleThanks);
    }
    // The full name is reported, e.g. "com.valdarix.fling:id/layout_thanks".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
