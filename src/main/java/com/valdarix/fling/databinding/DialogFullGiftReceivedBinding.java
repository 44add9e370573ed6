/*
 * Binds the dialog_full_gift_received layout, a FrameLayout root, to six child views, including
 * the app's FallingAnimationView. Both inflate overloads funnel into bind, which finds each child
 * by id in a fixed order. It builds the binding when all six are present and otherwise throws a
 * NullPointerException naming the first id not found.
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
import com.valdarix.fling.widget.FallingAnimationView;
import com.google.android.material.button.MaterialButton;

public final class DialogFullGiftReceivedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView congrats;

  /**
   * Typed as FallingAnimationView. The view under falling_view must be that class or a subclass,
   * or bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FallingAnimationView fallingView;

  @NonNull
  public final TextView finishedText;

  @NonNull
  public final MaterialButton great;

  /**
   * A ConstraintLayout child under R.id.main_layout, distinct from the FrameLayout root returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  private DialogFullGiftReceivedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView congrats,
      @NonNull FallingAnimationView fallingView, @NonNull TextView finishedText,
      @NonNull MaterialButton great, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.congrats = congrats;
    this.fallingView = fallingView;
    this.finishedText = finishedText;
    this.great = great;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullGiftReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullGiftReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_full_gift_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullGiftReceivedBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in this order: close_button, congrats, falling_view, finished_text,
    // great, main_layout. The first null breaks out with id still set to it, for example
    // R.id.great if only that one is missing.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.congrats;
      TextView congrats = ViewBindings.findChildViewById(rootView, id);
      if (congrats == null) {
        break missingId;
      }

      id = R.id.falling_view;
      FallingAnimationView fallingView = ViewBindings.findChildViewById(rootView, id);
      if (fallingView == null) {
        break missingId;
      }

      id = R.id.finished_text;
      TextView finishedText = ViewBindings.findChildViewById(rootView, id);
      if (finishedText == null) {
        break missingId;
      }

      id = R.id.great;
      MaterialButton great = ViewBindings.findChildViewById(rootView, id);
      if (great == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root has another type.
      return new DialogFullGiftReceivedBinding((FrameLayout) rootView, closeButton, congrats,
          fallingView, finishedText, great, mainLayout);
    }
    // This line is reached only through a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
