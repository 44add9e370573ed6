/*
 * Binds the my-books screen: seven views found under the root, among them two LinearLayout
 * containers, a TabLayout, a RecyclerView and an AppCompat Toolbar. Control passes from inflate
 * into bind, which checks the ids in the listed order and throws at the first gap. A
 * MaterialToolbar in the layout would also satisfy the toolbar field, since it extends Toolbar.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.valdarix.fling.R;

/**
 * Binds fragment_my_books: the toolbar, the section tabs, the book list and its empty view.
 */
public final class FragmentMyBooksBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout followView;

  @NonNull
  public final LinearLayout myBooksEmptyView;

  @NonNull
  public final TextView myBooksEmptyText;

  @NonNull
  public final MaterialButton myBooksGetStartedButton;

  @NonNull
  public final RecyclerView myBooksGridView;

  @NonNull
  public final TabLayout myBooksSections;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the fields can be null.
   */
  private FragmentMyBooksBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout followView, @NonNull LinearLayout myBooksEmptyView, @NonNull TextView myBooksEmptyText,
      @NonNull MaterialButton myBooksGetStartedButton, @NonNull RecyclerView myBooksGridView,
      @NonNull TabLayout myBooksSections, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.followView = followView;
    this.myBooksEmptyView = myBooksEmptyView;
    this.myBooksEmptyText = myBooksEmptyText;
    this.myBooksGetStartedButton = myBooksGetStartedButton;
    this.myBooksGridView = myBooksGridView;
    this.myBooksSections = myBooksSections;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller places the returned root.
   */
  @NonNull
  public static FragmentMyBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; addView runs afterwards, and only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentMyBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBooksBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that the code after the block can name the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.follow_view;
      // findChildViewById is generic and casts its result to the declared type. A view of another
      // class under this id throws ClassCastException instead of taking the missing-view path.
      LinearLayout followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.my_books_empty_view;
      LinearLayout myBooksEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (myBooksEmptyView == null) {
        break missingId;
      }

      id = R.id.my_books_empty_text;
      TextView myBooksEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (myBooksEmptyText == null) {
        break missingId;
      }

      id = R.id.my_books_get_started_button;
      MaterialButton myBooksGetStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (myBooksGetStartedButton == null) {
        break missingId;
      }

      // The grid and the empty view are both required. A layout that drops either one fails at
      // bind, not later when the list is shown.
      id = R.id.my_books_grid_view;
      RecyclerView myBooksGridView = ViewBindings.findChildViewById(rootView, id);
      if (myBooksGridView == null) {
        break missingId;
      }

      id = R.id.my_books_sections;
      TabLayout myBooksSections = ViewBindings.findChildViewById(rootView, id);
      if (myBooksSections == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentMyBooksBinding((LinearLayout) rootView, followView, myBooksEmptyView,
          myBooksEmptyText, myBooksGetStartedButton, myBooksGridView, myBooksSections, toolbar);
    }
    // When toolbar is the only id missing, for instance, the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
