/*
 * Wraps an inflated widget_search layout: a MaterialCardView root holding an AutoCompleteTextView
 * and an ImageButton, exposed as public fields. Both inflate methods build the tree and pass its
 * root to bind. bind looks up the button first and then the text field, and constructs the binding
 * only if both are found. Otherwise it throws, naming the missing id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdarix.fling.R;

/**
 * Binds widget_search: the search field and its clear button.
 */
public final class WidgetSearchBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton searchClearQueryButton;

  @NonNull
  public final AutoCompleteTextView searchView;

  /**
   * Reached only from bind, with both child views already found.
   */
  private WidgetSearchBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton searchClearQueryButton, @NonNull AutoCompleteTextView searchView) {
    this.rootView = rootView;
    this.searchClearQueryButton = searchClearQueryButton;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_search, parent, false);
    // attachToParent true requires a non-null parent; the inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The ids here are camelCase and match the field names exactly. Because the button is looked
      // up first, if both views are missing the exception names searchClearQueryButton.
      id = R.id.searchClearQueryButton;
      ImageButton searchClearQueryButton = ViewBindings.findChildViewById(rootView, id);
      if (searchClearQueryButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      AutoCompleteTextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a MaterialCardView
      // fails here with a ClassCastException.
      return new WidgetSearchBinding((MaterialCardView) rootView, searchClearQueryButton,
          searchView);
    }
    // The message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
