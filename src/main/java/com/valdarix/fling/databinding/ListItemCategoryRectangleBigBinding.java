/*
 * Exposes the new badge, icon, subtitle and title views of the list_item_category_rectangle_big
 * layout along with its ConstraintLayout root. A holder is built only once bind has found all four
 * children, whether the view came from one of the inflate overloads or from the caller.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class ListItemCategoryRectangleBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookNewBadge;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categorySubtitle;

  @NonNull
  public final TextView categoryTitle;

  private ListItemCategoryRectangleBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookNewBadge, @NonNull ImageView categoryIcon,
      @NonNull TextView categorySubtitle, @NonNull TextView categoryTitle) {
    this.rootView = rootView;
    this.bookNewBadge = bookNewBadge;
    this.categoryIcon = categoryIcon;
    this.categorySubtitle = categorySubtitle;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryRectangleBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryRectangleBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root rather than parent, while a
    // non-null parent still supplies layout params. Attaching is left to addView, which needs
    // parent to be set.
    View root = inflater.inflate(R.layout.list_item_category_rectangle_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryRectangleBigBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step records its id before looking up the child, so a break from anywhere in this block
    // leaves id on the first missing view. A layout lacking both category_icon and category_title
    // reports category_icon.
    missingId: {
      id = R.id.book_new_badge;
      TextView bookNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (bookNewBadge == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_subtitle;
      TextView categorySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (categorySubtitle == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new ListItemCategoryRectangleBigBinding((ConstraintLayout) rootView, bookNewBadge,
          categoryIcon, categorySubtitle, categoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
