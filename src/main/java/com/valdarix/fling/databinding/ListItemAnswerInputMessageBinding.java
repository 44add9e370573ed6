/*
 * Binds the two views of the answer-input list item, a text field and a send image, under a
 * ConstraintLayout root. inflate creates the layout and delegates to bind. bind looks for
 * input_text first and then send_button, and throws a NullPointerException naming whichever it
 * fails to find first.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class ListItemAnswerInputMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final AppCompatImageView sendButton;

  private ListItemAnswerInputMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputText, @NonNull AppCompatImageView sendButton) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAnswerInputMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAnswerInputMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the layout's root and not parent is passed to bind.
    // Attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_answer_input_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAnswerInputMessageBinding bind(@NonNull View rootView) {
    int id;
    // If input_text is absent, the break happens before send_button is searched, so the message
    // names input_text even when both views are absent.
    missingId: {
      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.send_button;
      AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ListItemAnswerInputMessageBinding((ConstraintLayout) rootView, inputText,
          sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
