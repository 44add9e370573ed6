/*
 * Binds the bottom ad banner layout to its close button image. inflate creates the tree from
 * R.layout.widget_bottom_universal_ad_banner and then calls bind. bind requires the close button
 * to exist and the root to be a ConstraintLayout, and it throws otherwise.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class WidgetBottomUniversalAdBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adCloseButton;

  private WidgetBottomUniversalAdBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adCloseButton) {
    this.rootView = rootView;
    this.adCloseButton = adCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBottomUniversalAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBottomUniversalAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.widget_bottom_universal_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBottomUniversalAdBannerBinding bind(@NonNull View rootView) {
    // This is the only required child, so one inline null check replaces the labeled-block
    // pattern.
    int id = R.id.ad_close_button;
    ImageView adCloseButton = ViewBindings.findChildViewById(rootView, id);
    if (adCloseButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A non-ConstraintLayout root throws a ClassCastException here, after the close button has
    // already been found.
    return new WidgetBottomUniversalAdBannerBinding((ConstraintLayout) rootView, adCloseButton);
  }
}
