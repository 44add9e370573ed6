/*
 * Binds the widget_time_balance layout, rooted at a TimeBalanceView, to its availableText and
 * timeBalanceCounter TextViews. inflate creates the views and passes the root to bind. bind finds
 * available_text, then time_balance_counter, by id and returns a binding only if both are present.
 * A missing one raises a NullPointerException carrying its resource name.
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

public final class WidgetTimeBalanceBinding implements ViewBinding {
  @NonNull
  private final TimeBalanceView rootView;

  @NonNull
  public final TextView availableText;

  @NonNull
  public final TextView timeBalanceCounter;

  private WidgetTimeBalanceBinding(@NonNull TimeBalanceView rootView,
      @NonNull TextView availableText, @NonNull TextView timeBalanceCounter) {
    this.rootView = rootView;
    this.availableText = availableText;
    this.timeBalanceCounter = timeBalanceCounter;
  }

  @Override
  @NonNull
  public TimeBalanceView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTimeBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTimeBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_time_balance, parent, false);
    // With attachToParent true, the parent must be non-null. The view is added after the parent's
    // existing children, since addView gets no index.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTimeBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Looked up first, so when both views are missing, the error names available_text.
      id = R.id.available_text;
      TextView availableText = ViewBindings.findChildViewById(rootView, id);
      if (availableText == null) {
        break missingId;
      }

      id = R.id.time_balance_counter;
      TextView timeBalanceCounter = ViewBindings.findChildViewById(rootView, id);
      if (timeBalanceCounter == null) {
        break missingId;
      }

      // The cast to TimeBalanceView happens here, after the lookups, so a wrong root type surfaces
      // as ClassCastException only when both children exist.
      return new WidgetTimeBalanceBinding((TimeBalanceView) rootView, availableText,
          timeBalanceCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
