/*
 * Binds the block_free_balance_with_ads_for_text layout with the same shape as
 * BlockFreeBalanceWithAdsBinding: a LinearLayoutCompat root and one required get_time_button
 * child, wrapped as a WidgetGetTimeForAdsBinding. Only the inflated layout resource differs. bind
 * does not check which layout the root came from, so it accepts any LinearLayoutCompat root that
 * holds a get_time_button.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class BlockFreeBalanceWithAdsForTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A binding for the included widget, built in bind from the view found under get_time_button.
   */
  @NonNull
  public final WidgetGetTimeForAdsBinding getTimeButton;

  private BlockFreeBalanceWithAdsForTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull WidgetGetTimeForAdsBinding getTimeButton) {
    this.rootView = rootView;
    this.getTimeButton = getTimeButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFreeBalanceWithAdsForTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFreeBalanceWithAdsForTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root instead of parent, which is what bind needs. parent, if
    // non-null, only lends layout params until the optional addView.
    View root = inflater.inflate(R.layout.block_free_balance_with_ads_for_text, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFreeBalanceWithAdsForTextBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.get_time_button;
      View getTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (getTimeButton == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so WidgetGetTimeForAdsBinding.bind always
      // receives a found view.
      WidgetGetTimeForAdsBinding binding_getTimeButton = WidgetGetTimeForAdsBinding.bind(getTimeButton);

      return new BlockFreeBalanceWithAdsForTextBinding((LinearLayoutCompat) rootView,
          binding_getTimeButton);
    }
    // Reached only through the break, with id still set to get_time_button, so that is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
