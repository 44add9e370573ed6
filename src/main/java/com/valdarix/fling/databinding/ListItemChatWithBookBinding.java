/*
 * Collects twelve child views of the list_item_chat_with_book layout under a ConstraintLayout
 * root. They include the avatar and book cards, the book tile and name, the lock image, a messages
 * badge, and the name and text fields. The inflate overloads build the view tree and pass it on,
 * and bind looks up each child in a fixed order. The holder is built only when every child is
 * present, after which callers reach these views directly instead of searching the tree each time.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class ListItemChatWithBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final CardView bookCard;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final AppCompatImageView bookTile;

  @NonNull
  public final View centerLine;

  @NonNull
  public final CardView chatCard;

  @NonNull
  public final AppCompatTextView episodesLeft;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final CardView messagesBadge;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView text;

  private ListItemChatWithBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull CardView avatarCard, @NonNull CardView bookCard,
      @NonNull AppCompatTextView bookName, @NonNull AppCompatImageView bookTile,
      @NonNull View centerLine, @NonNull CardView chatCard, @NonNull AppCompatTextView episodesLeft,
      @NonNull ImageView lockImage, @NonNull CardView messagesBadge,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarCard = avatarCard;
    this.bookCard = bookCard;
    this.bookName = bookName;
    this.bookTile = bookTile;
    this.centerLine = centerLine;
    this.chatCard = chatCard;
    this.episodesLeft = episodesLeft;
    this.lockImage = lockImage;
    this.messagesBadge = messagesBadge;
    this.name = name;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatWithBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent layout params; the caller attaches it
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatWithBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is given to the inflater so the returned view is the layout root that bind expects,
    // not parent. When attachToParent is true, the root is added with addView, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.list_item_chat_with_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatWithBookBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break from any of the twelve checks jumps past the return with id still set to the child
    // that was not found. Only the first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_card;
      CardView avatarCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarCard == null) {
        break missingId;
      }

      id = R.id.book_card;
      CardView bookCard = ViewBindings.findChildViewById(rootView, id);
      if (bookCard == null) {
        break missingId;
      }

      id = R.id.book_name;
      AppCompatTextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_tile;
      AppCompatImageView bookTile = ViewBindings.findChildViewById(rootView, id);
      if (bookTile == null) {
        break missingId;
      }

      // center_line is looked up as a plain View, so its field offers only View methods whatever
      // class the layout uses for it.
      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.chat_card;
      CardView chatCard = ViewBindings.findChildViewById(rootView, id);
      if (chatCard == null) {
        break missingId;
      }

      id = R.id.episodes_left;
      AppCompatTextView episodesLeft = ViewBindings.findChildViewById(rootView, id);
      if (episodesLeft == null) {
        break missingId;
      }

      id = R.id.lock_image;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.messages_badge;
      CardView messagesBadge = ViewBindings.findChildViewById(rootView, id);
      if (messagesBadge == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The constructor takes the views in the same order they were looked up. rootView is cast to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new ListItemChatWithBookBinding((ConstraintLayout) rootView, avatar, avatarCard,
          bookCard, bookName, bookTile, centerLine, chatCard, episodesLeft, lockImage, messagesBadge,
          name, text);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
