/*
 * Binds the dialog_info_for_unlock_chat layout, rooted in a CardView, to five typed fields.
 * inflate builds the view tree and passes its root to bind, which looks up each child by ID. bind
 * then either constructs the binding or throws, naming the first ID not found.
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

@SuppressWarnings("deprecation")
public final class DialogInfoForUnlockChatBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView maybeLaterBtn;

  @NonNull
  public final Button openChatBtn;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private DialogInfoForUnlockChatBinding(@NonNull CardView rootView,
      @NonNull TextView maybeLaterBtn, @NonNull Button openChatBtn,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.maybeLaterBtn = maybeLaterBtn;
    this.openChatBtn = openChatBtn;
    this.rootLayout = rootLayout;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoForUnlockChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater always receives false for attachment, so parent only supplies layout params;
   * the root is added to parent afterwards when attachToParent is true.
   */
  @NonNull
  public static DialogInfoForUnlockChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_info_for_unlock_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoForUnlockChatBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that breaking out of the labeled block leaves the ID of the
    // missing view for the error message.
    int id;
    missingId: {
      id = R.id.maybe_later_btn;
      TextView maybeLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (maybeLaterBtn == null) {
        break missingId;
      }

      id = R.id.open_chat_btn;
      Button openChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (openChatBtn == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all five lookups return non-null; the cast requires the root to be a
      // CardView.
      return new DialogInfoForUnlockChatBinding((CardView) rootView, maybeLaterBtn, openChatBtn,
          rootLayout, text, title);
    }
    // A missing title, for example, produces "Missing required view with ID: " followed by the
    // package-qualified name from getResourceName, ending in "id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
