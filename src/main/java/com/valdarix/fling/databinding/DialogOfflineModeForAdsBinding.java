/*
 * Binds the dialog_offline_mode_for_ads layout, rooted in a ConstraintLayout, to six typed child
 * views, two of them MaterialButtons. inflate builds the tree and calls bind, which resolves each
 * child by ID in a fixed order. Every child must be present for the binding to be constructed, and
 * the first one absent ends bind with an exception naming it.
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

@SuppressWarnings("deprecation")
public final class DialogOfflineModeForAdsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buyPremiumButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogOfflineModeForAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buyPremiumButton, @NonNull ImageView closeButton,
      @NonNull MaterialButton downloadButton, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.buyPremiumButton = buyPremiumButton;
    this.closeButton = closeButton;
    this.downloadButton = downloadButton;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineModeForAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off so that parent only supplies layout params; addView attaches the
   * root only when attachToParent is true.
   */
  @NonNull
  public static DialogOfflineModeForAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_offline_mode_for_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineModeForAdsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; breaking out of missingId leaves the ID of the first view not
    // found.
    int id;
    missingId: {
      id = R.id.buy_premium_button;
      MaterialButton buyPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.download_button;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // icon, subtitle and title are looked up last, so they are reported as missing only if every
      // earlier ID was found.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups return views; the cast fails with ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogOfflineModeForAdsBinding((ConstraintLayout) rootView, buyPremiumButton,
          closeButton, downloadButton, icon, subtitle, title);
    }
    // For a missing download_button, the message is "Missing required view with ID: " plus the
    // package-qualified name ending in "id/download_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
