/*
 * Binds the widget_time_balance_for_text layout, a TimeBalanceView root with a single
 * timeBalanceCounter TextView. This is the same root type as WidgetTimeBalanceBinding, but without
 * availableText. bind makes one lookup and either returns the binding or throws a
 * NullPointerException naming time_balance_counter.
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
import com.valdarix.fling.widget.TimeBalanceView;

public final class WidgetTimeBalanceForTextBinding implements ViewBinding {
  @NonNull
  private final TimeBalanceView rootView;

  @NonNull
  public final TextView timeBalanceCounter;

  private WidgetTimeBalanceForTextBinding(@NonNull TimeBalanceView rootView,
      @NonNull TextView timeBalanceCounter) {
    this.rootView = rootView;
    this.timeBalanceCounter = timeBalanceCounter;
  }

  @Override
  @NonNull
  public TimeBalanceView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTimeBalanceForTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTimeBalanceForTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so its layout params can apply to the root.
    // Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_time_balance_for_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTimeBalanceForTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.time_balance_counter;
      TextView timeBalanceCounter = ViewBindings.findChildViewById(rootView, id);
      if (timeBalanceCounter == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root that is not a TimeBalanceView
      // throws ClassCastException here.
      return new WidgetTimeBalanceForTextBinding((TimeBalanceView) rootView, timeBalanceCounter);
    }
    // Reached only when time_balance_counter was not found, since id is set once before the single
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
