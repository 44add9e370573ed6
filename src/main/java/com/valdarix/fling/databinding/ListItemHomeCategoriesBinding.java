/*
 * Wraps list_item_home_categories, whose only view is its RecyclerView root. Both inflate
 * overloads end in bind, which needs no child lookups and so cannot fail on an absent id.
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
 * The layout's root is itself the categories RecyclerView, so categoriesRecycler and getRoot()
 * return the same object under two names.
 */
public final class ListItemHomeCategoriesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView categoriesRecycler;

  private ListItemHomeCategoriesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView categoriesRecycler) {
    this.rootView = rootView;
    this.categoriesRecycler = categoriesRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHomeCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. Attaching happens through addView,
   * which throws NullPointerException if attachToParent is true and parent is null.
   */
  @NonNull
  public static ListItemHomeCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_home_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHomeCategoriesBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here with a
    // NullPointerException named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView categoriesRecycler = (RecyclerView) rootView;

    return new ListItemHomeCategoriesBinding((RecyclerView) rootView, categoriesRecycler);
  }
}
