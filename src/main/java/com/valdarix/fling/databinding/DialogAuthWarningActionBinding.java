/*
 * Binds the views of the dialog_auth_warning_action layout, whose root is a CardView: a close
 * image button, a continue MaterialButton, and three text views for cancel, description and title.
 * Both inflate overloads end in bind, which finds each child by id and builds the binding only
 * when all five exist. Otherwise it throws, giving the missing id's resource name. The fields are
 * final and set once, so the binding always points at the tree it was built from.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

public final class DialogAuthWarningActionBinding implements ViewBinding {
  /**
   * getRoot returns this typed as CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnContinueAction;

  /**
   * The cancel control is bound as a plain TextView, so only TextView methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView descDialog;

  @NonNull
  public final TextView titleDialog;

  private DialogAuthWarningActionBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnContinueAction,
      @NonNull TextView cancelAction, @NonNull TextView descDialog, @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinueAction = btnContinueAction;
    this.cancelAction = cancelAction;
    this.descDialog = descDialog;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthWarningActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthWarningActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the CardView and not parent; when attaching is
    // requested, it follows as a separate addView.
    View root = inflater.inflate(R.layout.dialog_auth_warning_action, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthWarningActionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_continue_action;
      MaterialButton btnContinueAction = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueAction == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.desc_dialog;
      TextView descDialog = ViewBindings.findChildViewById(rootView, id);
      if (descDialog == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // The cast to CardView runs only after all five lookups succeed; a root of another type
      // throws ClassCastException here.
      return new DialogAuthWarningActionBinding((CardView) rootView, btnClose, btnContinueAction,
          cancelAction, descDialog, titleDialog);
    }
    // The message carries the full resource name, e.g. "com.valdarix.fling:id/title_dialog".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
