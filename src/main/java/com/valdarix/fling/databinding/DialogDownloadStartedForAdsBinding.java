/*
 * Binds the dialog_download_started_for_ads layout, a ConstraintLayout root, to two images, a
 * button and two text views. inflate builds the tree and defers to bind, which looks each view up
 * by id in order and throws a NullPointerException naming the first one not found.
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

public final class DialogDownloadStartedForAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.close_btn. It is a separate view from closeButton, which comes from
   * R.id.close_button and is a MaterialButton.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogDownloadStartedForAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull MaterialButton closeButton, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.closeButton = closeButton;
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
  public static DialogDownloadStartedForAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadStartedForAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Adding the root to it happens below
    // when attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.dialog_download_started_for_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadStartedForAdsBinding bind(@NonNull View rootView) {
    int id;
    // The order matters only for errors. With both close_btn and icon missing, the break after the
    // first lookup reports close_btn, and icon is never searched.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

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

      // Reached once all five lookups are non-null. The cast needs a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new DialogDownloadStartedForAdsBinding((ConstraintLayout) rootView, closeBtn,
          closeButton, icon, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
