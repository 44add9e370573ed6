/*
 * Binds the seven children of the dialog_time_limit_for_ads layout (two images, three texts and
 * two material buttons) to typed fields under a ConstraintLayout root. inflate creates the view
 * tree without attaching it, adds it to a parent when asked, and then hands it to bind. bind looks
 * up each id in declaration order and either returns a binding with all seven fields non-null or
 * throws, naming the first missing id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

public final class DialogTimeLimitForAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView subtitle;

  /**
   * Typed as a MaterialButton rather than a TextView, so the view under time_left must be a
   * MaterialButton or bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton timeLeft;

  @NonNull
  public final TextView title;

  private DialogTimeLimitForAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull MaterialButton continueButton, @NonNull ImageView image,
      @NonNull TextView subText, @NonNull TextView subtitle, @NonNull MaterialButton timeLeft,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.continueButton = continueButton;
    this.image = image;
    this.subText = subText;
    this.subtitle = subtitle;
    this.timeLeft = timeLeft;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeLimitForAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any
    // container, and the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeLimitForAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_time_limit_for_ads, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because parent is dereferenced
    // here unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeLimitForAdsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    // A lookup that returns null breaks out with id still set to the id it searched for; only a
    // full pass reaches the return inside.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // image, subtitle and title are common id names, but each lookup searches only below this
      // rootView, so the same ids in other layouts do not affect it.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.time_left;
      MaterialButton timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new DialogTimeLimitForAdsBinding((ConstraintLayout) rootView, closeBtn, continueButton,
          image, subText, subtitle, timeLeft, title);
    }
    // For example, if close_btn, continue_button and image are found but sub_text is not, id holds
    // R.id.sub_text, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
