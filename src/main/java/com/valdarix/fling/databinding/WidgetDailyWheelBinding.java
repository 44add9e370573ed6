/*
 * Wraps widget_daily_wheel, giving typed access to its DailyWheelView root and the wheel image.
 * Both inflate overloads end in bind, which throws a NullPointerException naming wheel_view if
 * that image is absent under the root.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.valdarix.fling.widget.DailyWheelView;

/**
 * The root is a DailyWheelView, typed as such by getRoot. It holds the wheel image.
 */
public final class WidgetDailyWheelBinding implements ViewBinding {
  @NonNull
  private final DailyWheelView rootView;

  @NonNull
  public final ImageView wheelView;

  private WidgetDailyWheelBinding(@NonNull DailyWheelView rootView, @NonNull ImageView wheelView) {
    this.rootView = rootView;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public DailyWheelView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDailyWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params. addView does the attaching, so attachToParent true
   * with a null parent throws NullPointerException.
   */
  @NonNull
  public static WidgetDailyWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_daily_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDailyWheelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Searched among the root's descendants, not the root itself.
      id = R.id.wheel_view;
      ImageView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a DailyWheelView. The child check
      // above runs first, so an absent wheel_view is reported before a wrong root type.
      return new WidgetDailyWheelBinding((DailyWheelView) rootView, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
