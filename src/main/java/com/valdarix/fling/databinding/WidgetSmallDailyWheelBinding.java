/*
 * Binds the widget_small_daily_wheel layout, a MaterialCardView root holding a subtitle and a
 * title TextView, into one object. inflate creates the layout and hands it to bind, which looks up
 * subtitle, then title, and builds the binding only if both exist.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.card.MaterialCardView;

public final class WidgetSmallDailyWheelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private WidgetSmallDailyWheelBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSmallDailyWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSmallDailyWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets its layout params apply to the root. Adding to
    // the parent is done separately below, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.widget_small_daily_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to MaterialCardView only after both lookups succeed, so a missing child is
   * reported before a wrong root type could raise ClassCastException.
   */
  @NonNull
  public static WidgetSmallDailyWheelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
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

      return new WidgetSmallDailyWheelBinding((MaterialCardView) rootView, subtitle, title);
    }
    // id holds the first failing lookup: subtitle if it is missing, otherwise title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
