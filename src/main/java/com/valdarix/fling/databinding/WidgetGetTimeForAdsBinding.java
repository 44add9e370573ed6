/*
 * Binds the time-for-ads layout, rooted at the app's GetTimeForAdsView, to its add-balance image,
 * loading progress bar, counter layout and time balance text. inflate creates the tree from
 * R.layout.widget_get_time_for_ads and passes it to bind. bind requires all four child views and
 * throws on the first one it fails to find, in the order they are listed.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.valdarix.fling.widget.GetTimeForAdsView;

public final class WidgetGetTimeForAdsBinding implements ViewBinding {
  /**
   * Holds the custom root so that getRoot returns it as a GetTimeForAdsView.
   */
  @NonNull
  private final GetTimeForAdsView rootView;

  @NonNull
  public final ImageView addBalance;

  @NonNull
  public final ProgressBar adsLoader;

  @NonNull
  public final LinearLayout layoutTimeCounter;

  @NonNull
  public final TextView timeBalanceCounter;

  private WidgetGetTimeForAdsBinding(@NonNull GetTimeForAdsView rootView,
      @NonNull ImageView addBalance, @NonNull ProgressBar adsLoader,
      @NonNull LinearLayout layoutTimeCounter, @NonNull TextView timeBalanceCounter) {
    this.rootView = rootView;
    this.addBalance = addBalance;
    this.adsLoader = adsLoader;
    this.layoutTimeCounter = layoutTimeCounter;
    this.timeBalanceCounter = timeBalanceCounter;
  }

  @Override
  @NonNull
  public GetTimeForAdsView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGetTimeForAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGetTimeForAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. Attachment is done below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_get_time_for_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGetTimeForAdsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below.
    int id;
    missingId: {
      // Checked in order add_balance, ads_loader, layout_time_counter, time_balance_counter. If
      // ads_loader is the first absent view, the error names it even when later views are missing
      // too.
      id = R.id.add_balance;
      ImageView addBalance = ViewBindings.findChildViewById(rootView, id);
      if (addBalance == null) {
        break missingId;
      }

      id = R.id.ads_loader;
      ProgressBar adsLoader = ViewBindings.findChildViewById(rootView, id);
      if (adsLoader == null) {
        break missingId;
      }

      id = R.id.layout_time_counter;
      LinearLayout layoutTimeCounter = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeCounter == null) {
        break missingId;
      }

      id = R.id.time_balance_counter;
      TextView timeBalanceCounter = ViewBindings.findChildViewById(rootView, id);
      if (timeBalanceCounter == null) {
        break missingId;
      }

      // The cast to GetTimeForAdsView fails with a ClassCastException if the layout's top element
      // is of another type.
      return new WidgetGetTimeForAdsBinding((GetTimeForAdsView) rootView, addBalance, adsLoader,
          layoutTimeCounter, timeBalanceCounter);
    }
    // Turns the int id into its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
