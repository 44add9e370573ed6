/*
 * Binds the dialog_chat_unlocked layout, rooted in a CardView and holding thirteen child views:
 * three nested CardViews, three ConstraintLayout sections, avatar and lock images, the name, text
 * and title text views, and two actions. Both inflate overloads end in bind, which resolves each
 * child by id in a fixed order and constructs the binding only if all are present. The first
 * absent id is reported through a NullPointerException. The fields are final references fixed at
 * construction, shared with whatever code then fills in the views.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class DialogChatUnlockedBinding implements ViewBinding {
  /**
   * This CardView is the layout root that getRoot returns; it is distinct from the rootLayout
   * field below.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final CardView chatCard;

  @NonNull
  public final ImageView lockImage;

  /**
   * Typed as TextView, so the binding exposes only TextView methods for it despite its name.
   */
  @NonNull
  public final TextView maybeLaterBtn;

  @NonNull
  public final CardView messagesBadge;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final Button openChatBtn;

  /**
   * A child ConstraintLayout found by id, not the binding's root; getRoot returns the CardView
   * instead.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout writeReviewLayout;

  /**
   * The arguments must follow the same order as the call in bind. Three CardViews, three
   * ConstraintLayouts and two AppCompatTextViews share types, so a swap between any two of them
   * would compile unnoticed.
   */
  private DialogChatUnlockedBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView avatar, @NonNull CardView avatarCard,
      @NonNull ConstraintLayout card, @NonNull CardView chatCard, @NonNull ImageView lockImage,
      @NonNull TextView maybeLaterBtn, @NonNull CardView messagesBadge,
      @NonNull AppCompatTextView name, @NonNull Button openChatBtn,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView text,
      @NonNull TextView title, @NonNull ConstraintLayout writeReviewLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarCard = avatarCard;
    this.card = card;
    this.chatCard = chatCard;
    this.lockImage = lockImage;
    this.maybeLaterBtn = maybeLaterBtn;
    this.messagesBadge = messagesBadge;
    this.name = name;
    this.openChatBtn = openChatBtn;
    this.rootLayout = rootLayout;
    this.text = text;
    this.title = title;
    this.writeReviewLayout = writeReviewLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned CardView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the CardView itself; attaching, when requested,
    // happens through addView.
    View root = inflater.inflate(R.layout.dialog_chat_unlocked, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatUnlockedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById is generic and takes its type from the variable, so a view with this id
      // but an incompatible class throws ClassCastException at the assignment rather than breaking
      // out.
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

      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.chat_card;
      CardView chatCard = ViewBindings.findChildViewById(rootView, id);
      if (chatCard == null) {
        break missingId;
      }

      id = R.id.lock_image;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.maybe_later_btn;
      TextView maybeLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (maybeLaterBtn == null) {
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

      id = R.id.open_chat_btn;
      Button openChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (openChatBtn == null) {
        break missingId;
      }

      // root_layout is searched beneath rootView like any other id, so the root CardView itself
      // can never match it.
      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.write_review_layout;
      ConstraintLayout writeReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeReviewLayout == null) {
        break missingId;
      }

      // The CardView cast runs only after all thirteen lookups pass, so a differently typed root
      // throws ClassCastException here.
      return new DialogChatUnlockedBinding((CardView) rootView, avatar, avatarCard, card, chatCard,
          lockImage, maybeLaterBtn, messagesBadge, name, openChatBtn, rootLayout, text, title,
          writeReviewLayout);
    }
    // The full name is reported, e.g. "com.valdarix.fling:id/write_review_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
