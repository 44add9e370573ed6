/*
 * Binds the widget_unlock_image_journey_large layout, a LinearLayout root holding two TextViews,
 * adLable and unlockPriceView. inflate creates the tree and delegates to bind, which looks up
 * ad_lable, then unlock_price_view, and returns the binding only if both are found. The first id
 * not found is turned into a NullPointerException message through its resource name.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class WidgetUnlockImageJourneyLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adLable;

  @NonNull
  public final TextView unlockPriceView;

  private WidgetUnlockImageJourneyLargeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adLable, @NonNull TextView unlockPriceView) {
    this.rootView = rootView;
    this.adLable = adLable;
    this.unlockPriceView = unlockPriceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetUnlockImageJourneyLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetUnlockImageJourneyLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true. parent.addView below
    // attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.widget_unlock_image_journey_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetUnlockImageJourneyLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ad_lable;
      TextView adLable = ViewBindings.findChildViewById(rootView, id);
      if (adLable == null) {
        break missingId;
      }

      id = R.id.unlock_price_view;
      TextView unlockPriceView = ViewBindings.findChildViewById(rootView, id);
      if (unlockPriceView == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new WidgetUnlockImageJourneyLargeBinding((LinearLayout) rootView, adLable,
          unlockPriceView);
    }
    // getResourceName returns the "package:id/name" form, for example ending in
    // id/unlock_price_view when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
