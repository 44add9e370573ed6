/*
 * Binds the block_free_balance_with_ads layout: a LinearLayoutCompat root with one required child,
 * get_time_button, kept as a WidgetGetTimeForAdsBinding rather than a plain View. inflate produces
 * a detached root, adds it to parent if asked, then calls bind. bind either returns the binding or
 * throws, naming the missing id.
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

public final class BlockFreeBalanceWithAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding built from the get_time_button view, and that widget's own children are
   * reached through it.
   */
  @NonNull
  public final WidgetGetTimeForAdsBinding getTimeButton;

  private BlockFreeBalanceWithAdsBinding(@NonNull LinearLayoutCompat rootView,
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
  public static BlockFreeBalanceWithAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFreeBalanceWithAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.block_free_balance_with_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFreeBalanceWithAdsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.get_time_button;
      View getTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (getTimeButton == null) {
        break missingId;
      }
      // There is no catch here, so any exception from WidgetGetTimeForAdsBinding.bind propagates
      // straight out of this bind.
      WidgetGetTimeForAdsBinding binding_getTimeButton = WidgetGetTimeForAdsBinding.bind(getTimeButton);

      return new BlockFreeBalanceWithAdsBinding((LinearLayoutCompat) rootView,
          binding_getTimeButton);
    }
    // get_time_button is the only lookup, so reaching this line means the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
