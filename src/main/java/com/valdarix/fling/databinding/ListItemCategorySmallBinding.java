/*
 * Wraps the inflated list_item_category_small layout, exposing its FrameLayout root, a plain View
 * for the colour, an ImageView overlay and the title TextView. inflate inflates the layout and
 * passes the root to bind. bind resolves the three ids in order and builds the binding only if all
 * three are found, else it throws, naming the first missing id. The fields are final and set once
 * in the private constructor.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

/**
 * Binds list_item_category_small: a colour block, an image over it and the category title.
 */
public final class ListItemCategorySmallBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to FrameLayout, so a different root type in the
   * layout makes bind throw a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View categoryColor;

  /**
   * The field names and types match ListItemCategoryBinding exactly, so code written for one row
   * variant can read the same fields from the other.
   */
  @NonNull
  public final ImageView categoryColorOverlay;

  @NonNull
  public final TextView categoryTitle;

  private ListItemCategorySmallBinding(@NonNull FrameLayout rootView, @NonNull View categoryColor,
      @NonNull ImageView categoryColorOverlay, @NonNull TextView categoryTitle) {
    this.rootView = rootView;
    this.categoryColor = categoryColor;
    this.categoryColorOverlay = categoryColorOverlay;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategorySmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategorySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This resource id is the only difference from ListItemCategoryBinding's inflate. The parent
    // is passed only so the inflater can create layout params suited to it.
    View root = inflater.inflate(R.layout.list_item_category_small, parent, false);
    // attachToParent true requires a non-null parent; the inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategorySmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order is colour, overlay, title. If the colour view is missing, the block exits at
      // once and the message names category_color, whatever else is absent.
      id = R.id.category_color;
      View categoryColor = ViewBindings.findChildViewById(rootView, id);
      if (categoryColor == null) {
        break missingId;
      }

      id = R.id.category_color_overlay;
      ImageView categoryColorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (categoryColorOverlay == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      return new ListItemCategorySmallBinding((FrameLayout) rootView, categoryColor,
          categoryColorOverlay, categoryTitle);
    }
    // The message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
