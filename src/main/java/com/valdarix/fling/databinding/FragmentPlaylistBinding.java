/*
 * Binds the views of the fragment_playlist layout to typed, non-null fields, so callers reach the
 * header, the book image and its card, the title, the info text, the chapter list and the close
 * button without repeated lookups. Both inflate methods end in bind, and a tree inflated elsewhere
 * can also go straight to bind. bind resolves every required child by id in a fixed order and
 * builds the object only when all of them are found. Otherwise it throws, naming the first id it
 * could not find. All fields are final, so one binding describes one view tree for its whole life.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class FragmentPlaylistBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view given to bind, cast to
   * FrameLayout, not the result of an id lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bookInfo;

  @NonNull
  public final RecyclerView playlistBookChapterList;

  @NonNull
  public final ImageView playlistBookImage;

  @NonNull
  public final CardView playlistBookImageContainer;

  @NonNull
  public final TextView playlistBookTitle;

  @NonNull
  public final ImageButton playlistFragmentCloseButton;

  @NonNull
  public final ConstraintLayout playlistHeader;

  private FragmentPlaylistBinding(@NonNull FrameLayout rootView, @NonNull TextView bookInfo,
      @NonNull RecyclerView playlistBookChapterList, @NonNull ImageView playlistBookImage,
      @NonNull CardView playlistBookImageContainer, @NonNull TextView playlistBookTitle,
      @NonNull ImageButton playlistFragmentCloseButton,
      @NonNull ConstraintLayout playlistHeader) {
    this.rootView = rootView;
    this.bookInfo = bookInfo;
    this.playlistBookChapterList = playlistBookChapterList;
    this.playlistBookImage = playlistBookImage;
    this.playlistBookImageContainer = playlistBookImageContainer;
    this.playlistBookTitle = playlistBookTitle;
    this.playlistFragmentCloseButton = playlistFragmentCloseButton;
    this.playlistHeader = playlistHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so layout attributes on the root that need a parent are
    // not applied. Use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so it returns this layout's own root
    // rather than the parent, which is the view bind needs. The parent still supplies layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, because addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed,
    // skipping the constructor, and the code after the block turns that id into the error. Lookups
    // run top to bottom, so only the first missing view is reported: with book_info present and
    // playlist_book_image absent, checking stops at the third lookup.
    missingId: {
      id = R.id.book_info;
      TextView bookInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookInfo == null) {
        break missingId;
      }

      id = R.id.playlist_book_chapter_list;
      RecyclerView playlistBookChapterList = ViewBindings.findChildViewById(rootView, id);
      if (playlistBookChapterList == null) {
        break missingId;
      }

      id = R.id.playlist_book_image;
      ImageView playlistBookImage = ViewBindings.findChildViewById(rootView, id);
      if (playlistBookImage == null) {
        break missingId;
      }

      id = R.id.playlist_book_image_container;
      CardView playlistBookImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistBookImageContainer == null) {
        break missingId;
      }

      id = R.id.playlist_book_title;
      TextView playlistBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistBookTitle == null) {
        break missingId;
      }

      id = R.id.playlist_fragment_close_button;
      ImageButton playlistFragmentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistFragmentCloseButton == null) {
        break missingId;
      }

      id = R.id.playlist_header;
      ConstraintLayout playlistHeader = ViewBindings.findChildViewById(rootView, id);
      if (playlistHeader == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a FrameLayout, and that is checked only after every child was found.
      return new FragmentPlaylistBinding((FrameLayout) rootView, bookInfo, playlistBookChapterList,
          playlistBookImage, playlistBookImageContainer, playlistBookTitle,
          playlistFragmentCloseButton, playlistHeader);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing image yields a
    // message ending in :id/playlist_book_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
