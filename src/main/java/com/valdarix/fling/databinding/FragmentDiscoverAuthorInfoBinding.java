/*
 * Wraps the inflated author-page layout in one object that holds eleven typed child views and the
 * root LinearLayout, so callers reach each view through a field instead of looking it up again.
 * Both inflate overloads end in bind. bind searches the tree for each id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. An instance holds
 * only final references, set once in the constructor, and no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * An author page: info, follow button and the author's books.
 */
public final class FragmentDiscoverAuthorInfoBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot(), so callers can read the root but never reassign
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alreadyStartedTitle;

  @NonNull
  public final TextView authorInfo;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RecyclerView booksFromAuthor;

  @NonNull
  public final MaterialButton followButton;

  @NonNull
  public final TextView longInfoLayout;

  @NonNull
  public final TextView newStoriesTitle;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final RecyclerView startedBooks;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way an instance is made; the constructor only stores references
   * and does no lookups or null checks of its own.
   */
  private FragmentDiscoverAuthorInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alreadyStartedTitle, @NonNull TextView authorInfo,
      @NonNull TextView authorName, @NonNull ImageView avatar,
      @NonNull RecyclerView booksFromAuthor, @NonNull MaterialButton followButton,
      @NonNull TextView longInfoLayout, @NonNull TextView newStoriesTitle,
      @NonNull TextView readMore, @NonNull RecyclerView startedBooks,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.alreadyStartedTitle = alreadyStartedTitle;
    this.authorInfo = authorInfo;
    this.authorName = authorName;
    this.avatar = avatar;
    this.booksFromAuthor = booksFromAuthor;
    this.followButton = followButton;
    this.longInfoLayout = longInfoLayout;
    this.newStoriesTitle = newStoriesTitle;
    this.readMore = readMore;
    this.startedBooks = startedBooks;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is never
   * attached; LayoutInflater then ignores the root's own layout_ attributes, and the caller must
   * add the view to a hierarchy.
   */
  @NonNull
  public static FragmentDiscoverAuthorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false and then added by hand, so parent only
   * supplies layout params during inflation. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static FragmentDiscoverAuthorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_author_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches the root's children
   * and their descendants but not the root itself. The first missing id ends the search at once,
   * so the views after it are never looked up.
   */
  @NonNull
  public static FragmentDiscoverAuthorInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block sends every failed check to the single throw below. Because id still holds
    // the last id tried, the error names exactly the view that failed.
    missingId: {
      id = R.id.already_started_title;
      TextView alreadyStartedTitle = ViewBindings.findChildViewById(rootView, id);
      if (alreadyStartedTitle == null) {
        break missingId;
      }

      id = R.id.author_info;
      TextView authorInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorInfo == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.books_from_author;
      RecyclerView booksFromAuthor = ViewBindings.findChildViewById(rootView, id);
      if (booksFromAuthor == null) {
        break missingId;
      }

      id = R.id.follow_button;
      MaterialButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.long_info_layout;
      TextView longInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (longInfoLayout == null) {
        break missingId;
      }

      id = R.id.new_stories_title;
      TextView newStoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (newStoriesTitle == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.started_books;
      RecyclerView startedBooks = ViewBindings.findChildViewById(rootView, id);
      if (startedBooks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentDiscoverAuthorInfoBinding((LinearLayout) rootView, alreadyStartedTitle,
          authorInfo, authorName, avatar, booksFromAuthor, followButton, longInfoLayout,
          newStoriesTitle, readMore, startedBooks, toolbar);
    }
    // getResourceName returns the package:type/entry form, so if only the avatar view were absent,
    // the message would end in id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
