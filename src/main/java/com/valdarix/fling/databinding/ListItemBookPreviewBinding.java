/*
 * Wraps list_item_book_preview, giving typed access to the cover image and the series badge. Both
 * inflate overloads end in bind, which throws a NullPointerException naming the first child it
 * cannot find, so a returned binding never holds a null view.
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
 * Binds list_item_book_preview: a book cover with its series badge.
 */
public final class ListItemBookPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bookImage;

  @NonNull
  public final TextView bookSeriesBadge;

  private ListItemBookPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView bookImage,
      @NonNull TextView bookSeriesBadge) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.bookSeriesBadge = bookSeriesBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * params. The explicit addView does the attaching and needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ListItemBookPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_book_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBookPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself. book_image is tried first,
      // so a layout lacking both children reports book_image.
      id = R.id.book_image;
      ImageView bookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.book_series_badge;
      TextView bookSeriesBadge = ViewBindings.findChildViewById(rootView, id);
      if (bookSeriesBadge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ListItemBookPreviewBinding((FrameLayout) rootView, bookImage, bookSeriesBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
