/*
 * Wraps widget_crystal_counter, giving typed access to its CrystalCounterView root and the count
 * text inside it. Both inflate overloads end in bind, which looks the text up once and throws a
 * NullPointerException naming its id if it is absent.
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
import com.valdarix.fling.widget.CrystalCounterView;

/**
 * The root is a CrystalCounterView, typed as such by getRoot. It holds the count text.
 */
public final class WidgetCrystalCounterBinding implements ViewBinding {
  @NonNull
  private final CrystalCounterView rootView;

  @NonNull
  public final TextView widgetCrystalCounterText;

  private WidgetCrystalCounterBinding(@NonNull CrystalCounterView rootView,
      @NonNull TextView widgetCrystalCounterText) {
    this.rootView = rootView;
    this.widgetCrystalCounterText = widgetCrystalCounterText;
  }

  @Override
  @NonNull
  public CrystalCounterView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCrystalCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView rather than by the inflater, which gets the parent only for
   * layout params. A null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static WidgetCrystalCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_crystal_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCrystalCounterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup covers the root's descendants only, so the text must sit inside the counter
      // view rather than be the root.
      id = R.id.widget_crystal_counter_text;
      TextView widgetCrystalCounterText = ViewBindings.findChildViewById(rootView, id);
      if (widgetCrystalCounterText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CrystalCounterView.
      return new WidgetCrystalCounterBinding((CrystalCounterView) rootView,
          widgetCrystalCounterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
