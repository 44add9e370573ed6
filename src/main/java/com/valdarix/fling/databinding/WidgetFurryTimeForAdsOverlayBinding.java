/*
 * Wraps widget_furry_time_for_ads_overlay with its TimeForAdsView root as the only field. Both
 * inflate overloads end in bind, which does no child lookups.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdarix.fling.R;
import com.valdarix.fling.widget.TimeForAdsView;

/**
 * The root is a TimeForAdsView, typed as such by getRoot. Its reward text is found by tag, not id.
 */
public final class WidgetFurryTimeForAdsOverlayBinding implements ViewBinding {
  @NonNull
  private final TimeForAdsView rootView;

  private WidgetFurryTimeForAdsOverlayBinding(@NonNull TimeForAdsView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TimeForAdsView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFurryTimeForAdsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView, not the inflater, attaches the root, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static WidgetFurryTimeForAdsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_furry_time_for_ads_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFurryTimeForAdsOverlayBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, hence this explicit check. The cast
    // below throws ClassCastException if the root is not a TimeForAdsView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetFurryTimeForAdsOverlayBinding((TimeForAdsView) rootView);
  }
}
