/*
 * Gives typed access to the eight children of the list_item_chat_without_book layout, plus its
 * ConstraintLayout root. The children include avatar and chat cards, a badge count, a messages
 * badge, a reply card, and the name and text fields. Both inflate overloads end in bind, which can
 * also take a view inflated elsewhere. bind checks the children one by one, throws on the first
 * absent one, and otherwise builds the holder.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemChatWithoutBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final TextView badgeCount;

  @NonNull
  public final MaterialCardView chatCard;

  @NonNull
  public final CardView messagesBadge;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final CardView reply;

  @NonNull
  public final AppCompatTextView text;

  private ListItemChatWithoutBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull CardView avatarCard,
      @NonNull TextView badgeCount, @NonNull MaterialCardView chatCard,
      @NonNull CardView messagesBadge, @NonNull AppCompatTextView name, @NonNull CardView reply,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarCard = avatarCard;
    this.badgeCount = badgeCount;
    this.chatCard = chatCard;
    this.messagesBadge = messagesBadge;
    this.name = name;
    this.reply = reply;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatWithoutBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with a null parent and no attaching, so the result carries no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatWithoutBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps the returned view as the layout root. parent
    // only shapes layout params, and addView does the attaching, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.list_item_chat_without_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatWithoutBookBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Because id is overwritten before each lookup, the value left after a break identifies
    // exactly the child that failed, and later children are not checked.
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

      id = R.id.badge_count;
      TextView badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = R.id.chat_card;
      // The lookup's generic result is cast to MaterialCardView by this assignment, so a chat_card
      // of another class throws ClassCastException here rather than returning null.
      MaterialCardView chatCard = ViewBindings.findChildViewById(rootView, id);
      if (chatCard == null) {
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

      id = R.id.reply;
      CardView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The cast to ConstraintLayout throws if
      // the layout's root is some other type.
      return new ListItemChatWithoutBookBinding((ConstraintLayout) rootView, avatar, avatarCard,
          badgeCount, chatCard, messagesBadge, name, reply, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
