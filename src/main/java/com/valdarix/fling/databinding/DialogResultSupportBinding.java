/*
 * Gives typed access to the support-result dialog layout: a FrameLayout root around a
 * ConstraintLayout container holding a title, a close image and a retry button. inflate builds the
 * tree and calls bind. bind finds the four views in order and creates the binding only if every
 * one is present; otherwise it throws naming the first absent id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

/**
 * The result of a support request: a title, a close button, and a retry button shown on
 * error.
 */
public final class DialogResultSupportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nothing here sets visibility, so showing or hiding the retry button is left to whoever uses
   * the binding.
   */
  @NonNull
  public final MaterialButton buttonTryAgain;

  /**
   * The inner container is found by id like any other child, because findChildViewById never
   * matches the root itself.
   */
  @NonNull
  public final ConstraintLayout containerResultSupport;

  @NonNull
  public final ImageView supportCloseButton;

  @NonNull
  public final TextView titleDialog;

  private DialogResultSupportBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonTryAgain, @NonNull ConstraintLayout containerResultSupport,
      @NonNull ImageView supportCloseButton, @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.buttonTryAgain = buttonTryAgain;
    this.containerResultSupport = containerResultSupport;
    this.supportCloseButton = supportCloseButton;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached below so bind gets the inflated
    // view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_result_support, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultSupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow the order try-again, container, close, title, and the first null ends the
    // search.
    missingId: {
      id = R.id.button_try_again;
      MaterialButton buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.container_result_support;
      // Found even though it wraps the other views, because the search covers every descendant of
      // the root.
      ConstraintLayout containerResultSupport = ViewBindings.findChildViewById(rootView, id);
      if (containerResultSupport == null) {
        break missingId;
      }

      id = R.id.support_close_button;
      ImageView supportCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (supportCloseButton == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new DialogResultSupportBinding((FrameLayout) rootView, buttonTryAgain,
          containerResultSupport, supportCloseButton, titleDialog);
    }
    // For example, if title_dialog is the only missing view, the message names title_dialog after
    // the other three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
