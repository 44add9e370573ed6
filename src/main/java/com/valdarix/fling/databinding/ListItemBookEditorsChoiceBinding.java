/*
 * Binds the list_item_book_editors_choice layout: inflate builds the view tree and bind fills a
 * new instance with the ConstraintLayout root, a RecyclerView and two TextViews found by id,
 * throwing if any child is absent.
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

public final class ListItemBookEditorsChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, kept as a named field; bind takes it by cast rather than by id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout bookCollectionRoot;

  @NonNull
  public final RecyclerView bookGroupBookRecycler;

  @NonNull
  public final TextView bookGroupSubtitle;

  @NonNull
  public final TextView bookGroupTitle;

  private ListItemBookEditorsChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookCollectionRoot,
      @NonNull RecyclerView bookGroupBookRecycler, @NonNull TextView bookGroupSubtitle,
      @NonNull TextView bookGroupTitle) {
    this.rootView = rootView;
    this.bookCollectionRoot = bookCollectionRoot;
    this.bookGroupBookRecycler = bookGroupBookRecycler;
    this.bookGroupSubtitle = bookGroupSubtitle;
    this.bookGroupTitle = bookGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookEditorsChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBookEditorsChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_book_editors_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBookEditorsChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast first, so a root of another type fails with ClassCastException before any child is
      // looked up.
      ConstraintLayout bookCollectionRoot = (ConstraintLayout) rootView;

      // Lookups run in field order and each sets id first, so a break reports the first absent
      // child; e.g. a layout lacking only book_group_subtitle passes the recycler lookup and fails
      // with that id.
      id = R.id.book_group_book_recycler;
      RecyclerView bookGroupBookRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookGroupBookRecycler == null) {
        break missingId;
      }

      id = R.id.book_group_subtitle;
      TextView bookGroupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bookGroupSubtitle == null) {
        break missingId;
      }

      id = R.id.book_group_title;
      TextView bookGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookGroupTitle == null) {
        break missingId;
      }

      return new ListItemBookEditorsChoiceBinding((ConstraintLayout) rootView, bookCollectionRoot,
          bookGroupBookRecycler, bookGroupSubtitle, bookGroupTitle);
    }
    // Reached only by a break; the resource name of id is put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
