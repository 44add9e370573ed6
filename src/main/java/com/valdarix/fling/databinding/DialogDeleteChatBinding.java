/*
 * Binds the dialog_delete_chat layout, rooted in a CardView, to six child views. inflate creates
 * the tree and calls bind. bind searches for each id in turn, builds the binding once all six are
 * present, and otherwise throws a NullPointerException naming the first id it failed to find.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class DialogDeleteChatBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView areSure;

  /**
   * Declared as TextView, so callers get only TextView members here without a cast.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final Button deleteChatBtn;

  /**
   * A child ConstraintLayout under R.id.root_layout, not the binding's root; getRoot returns the
   * CardView above it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * A second ConstraintLayout child. Both it and rootLayout must be present for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout writeReviewLayout;

  private DialogDeleteChatBinding(@NonNull CardView rootView, @NonNull TextView areSure,
      @NonNull TextView cancelBtn, @NonNull Button deleteChatBtn,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView title,
      @NonNull ConstraintLayout writeReviewLayout) {
    this.rootView = rootView;
    this.areSure = areSure;
    this.cancelBtn = cancelBtn;
    this.deleteChatBtn = deleteChatBtn;
    this.rootLayout = rootLayout;
    this.title = title;
    this.writeReviewLayout = writeReviewLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. attachToParent is carried out by the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteChatBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it on the missing view. If are_sure and
    // cancel_btn are found but delete_chat_btn is not, the message names delete_chat_btn, and the
    // last three ids are never searched.
    missingId: {
      id = R.id.are_sure;
      TextView areSure = ViewBindings.findChildViewById(rootView, id);
      if (areSure == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.delete_chat_btn;
      Button deleteChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteChatBtn == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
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

      // The CardView cast throws ClassCastException if bind gets a root of another type.
      return new DialogDeleteChatBinding((CardView) rootView, areSure, cancelBtn, deleteChatBtn,
          rootLayout, title, writeReviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
