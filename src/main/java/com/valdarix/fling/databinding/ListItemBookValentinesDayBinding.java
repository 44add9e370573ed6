/*
 * Binds the list_item_book_valentines_day layout: inflate builds the view tree and bind fills a
 * new instance with the ConstraintLayout root, a RecyclerView and a TextView found by id, throwing
 * if either child is absent.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class ListItemBookValentinesDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by cast in bind rather than by id.
   */
  @NonNull
  public final ConstraintLayout bookCollectionRoot;

  @NonNull
  public final RecyclerView bookGroupBookRecycler;

  @NonNull
  public final TextView bookGroupTitle;

  private ListItemBookValentinesDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookCollectionRoot,
      @NonNull RecyclerView bookGroupBookRecycler, @NonNull TextView bookGroupTitle) {
    this.rootView = rootView;
    this.bookCollectionRoot = bookCollectionRoot;
    this.bookGroupBookRecycler = bookGroupBookRecycler;
    this.bookGroupTitle = bookGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookValentinesDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBookValentinesDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_book_valentines_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBookValentinesDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before the lookups, so a root of another type throws ClassCastException before any
      // missing child can be reported.
      ConstraintLayout bookCollectionRoot = (ConstraintLayout) rootView;

      // Each lookup sets id first; e.g. if only book_group_title is absent, the recycler lookup
      // passes and the break leaves id at R.id.book_group_title.
      id = R.id.book_group_book_recycler;
      RecyclerView bookGroupBookRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookGroupBookRecycler == null) {
        break missingId;
      }

      id = R.id.book_group_title;
      TextView bookGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookGroupTitle == null) {
        break missingId;
      }

      return new ListItemBookValentinesDayBinding((ConstraintLayout) rootView, bookCollectionRoot,
          bookGroupBookRecycler, bookGroupTitle);
    }
    // Reached only through a break; the id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
