/*
 * Binds the coming-soon book layout: a LinearLayout root with a cover image, info, title and
 * content text, a subscribe button and a toolbar. inflate builds the tree and calls bind. bind
 * finds the six children by id and constructs the binding only when all are present; otherwise it
 * throws naming the first missing id in lookup order.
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

import com.valdarix.fling.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * A coming-soon book with its subscribe button.
 */
public final class FragmentBookSoonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookImage;

  @NonNull
  public final TextView bookInfo;

  /**
   * Declared before bookTitle, but looked up after content in bind. The field order and the lookup
   * order differ.
   */
  @NonNull
  public final MaterialButton bookSubscribe;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView content;

  /**
   * A Material toolbar held as a view only. Nothing here installs it as an action bar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentBookSoonBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookImage,
      @NonNull TextView bookInfo, @NonNull MaterialButton bookSubscribe, @NonNull TextView bookTitle,
      @NonNull TextView content, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.bookInfo = bookInfo;
    this.bookSubscribe = bookSubscribe;
    this.bookTitle = bookTitle;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand so the inflated root
    // reaches bind.
    View root = inflater.inflate(R.layout.fragment_book_soon, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookSoonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is image, info, title, content, subscribe, toolbar. If book_title and
    // book_subscribe are both absent, the message names book_title, since its lookup comes first.
    missingId: {
      id = R.id.book_image;
      ImageView bookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.book_info;
      TextView bookInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookInfo == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Checked after content, so a missing subscribe button is reported only once the four views
      // before it were found.
      id = R.id.book_subscribe;
      MaterialButton bookSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (bookSubscribe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor's argument order puts bookSubscribe before bookTitle, matching the fields
      // rather than the lookups. The root must be a LinearLayout.
      return new FragmentBookSoonBinding((LinearLayout) rootView, bookImage, bookInfo,
          bookSubscribe, bookTitle, content, toolbar);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
