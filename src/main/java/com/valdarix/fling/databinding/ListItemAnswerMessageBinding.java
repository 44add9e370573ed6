/*
 * Binds the answer message list item, a send image and a text view under a ConstraintLayout root.
 * It follows the same lookup flow as the input-message item, with send_button checked before text.
 * When both are absent, the error names send_button.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class ListItemAnswerMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView sendButton;

  @NonNull
  public final TextView text;

  private ListItemAnswerMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView sendButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAnswerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAnswerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_answer_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAnswerMessageBinding bind(@NonNull View rootView) {
    int id;
    // id carries the constant of the most recent lookup, so the exception after the block names
    // the view that was not found.
    missingId: {
      id = R.id.send_button;
      AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView serves both as the stored root and as getRoot's result; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ListItemAnswerMessageBinding((ConstraintLayout) rootView, sendButton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
