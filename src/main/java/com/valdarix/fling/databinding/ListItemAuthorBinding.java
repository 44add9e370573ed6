/*
 * Wraps the list_item_author layout so callers reach its avatar, book counts, name and open button
 * as typed fields. Both inflate overloads end in bind, which also serves views inflated elsewhere.
 * bind looks up each child once and, if one is absent, throws a NullPointerException naming the
 * first absent id, so a returned binding never holds a null view.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdarix.fling.R;

/**
 * Binds list_item_author, an author row whose LinearLayout root (item_parent) is clickable.
 */
public final class ListItemAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView booksTotal;

  /**
   * Same object as getRoot(), reached under the name of the root's own id.
   */
  @NonNull
  public final LinearLayout itemParent;

  @NonNull
  public final TextView listenedBooks;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton openAuthorButton;

  private ListItemAuthorBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView booksTotal, @NonNull LinearLayout itemParent,
      @NonNull TextView listenedBooks, @NonNull TextView name,
      @NonNull MaterialButton openAuthorButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.booksTotal = booksTotal;
    this.itemParent = itemParent;
    this.listenedBooks = listenedBooks;
    this.name = name;
    this.openAuthorButton = openAuthorButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params of the parent's type.
   * Attaching is left to addView below, so attachToParent true with a null parent throws
   * NullPointerException there.
   */
  @NonNull
  public static ListItemAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAuthorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root carries an id of its own; it is the root itself, not a child to look up.
      LinearLayout itemParent = (LinearLayout) rootView;

      // Children are checked in this order, so if both avatar and name are absent the error names
      // avatar, the first one tried.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.books_total;
      TextView booksTotal = ViewBindings.findChildViewById(rootView, id);
      if (booksTotal == null) {
        break missingId;
      }

      id = R.id.listened_books;
      TextView listenedBooks = ViewBindings.findChildViewById(rootView, id);
      if (listenedBooks == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.open_author_button;
      MaterialButton openAuthorButton = ViewBindings.findChildViewById(rootView, id);
      if (openAuthorButton == null) {
        break missingId;
      }

      return new ListItemAuthorBinding((LinearLayout) rootView, avatar, booksTotal, itemParent,
          listenedBooks, name, openAuthorButton);
    }
    // Reached only through a break, while id still holds the id whose lookup came back null; its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
