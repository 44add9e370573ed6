/*
 * Wraps an inflated list_item_recs_categories layout whose root view is itself a RecyclerView, so
 * there are no child views to look up. Both inflate methods build the view and pass it to bind,
 * which casts the root and stores it.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdarix.fling.R;

/**
 * Binds list_item_recs_categories, whose root is the RecyclerView of a book's categories.
 */
public final class ListItemRecsCategoriesBinding implements ViewBinding {
  /**
   * The only view held. getRoot returns it typed as RecyclerView, so callers need no cast.
   */
  @NonNull
  private final RecyclerView rootView;

  private ListItemRecsCategoriesBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecsCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_recs_categories, parent, false);
    // attachToParent true requires a non-null parent; the inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecsCategoriesBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A non-null root of another class passes
    // this check and fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemRecsCategoriesBinding((RecyclerView) rootView);
  }
}
