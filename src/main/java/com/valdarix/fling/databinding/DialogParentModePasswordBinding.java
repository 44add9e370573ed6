/*
 * Binds the parent-mode password dialog layout, whose root is also its only named view. No child
 * lookup is needed, so bind just checks the root and casts it. inflate creates the tree and passes
 * it straight to bind.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdarix.fling.R;

/**
 * The root is the container the dialog adds ParentModeEnterPasswordFragment to, so
 * dialogParentModePasswordRoot and getRoot() return the same view.
 */
public final class DialogParentModePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogParentModePasswordRoot;

  private DialogParentModePasswordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogParentModePasswordRoot) {
    this.rootView = rootView;
    this.dialogParentModePasswordRoot = dialogParentModePasswordRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParentModePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParentModePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so root stays the inflated
    // view.
    View root = inflater.inflate(R.layout.dialog_parent_mode_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParentModePasswordBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null argument is stopped here with an explicit
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting rootView takes the place of a lookup, because the named view is the root. A root
    // that is not a FrameLayout throws ClassCastException.
    FrameLayout dialogParentModePasswordRoot = (FrameLayout) rootView;

    return new DialogParentModePasswordBinding((FrameLayout) rootView,
        dialogParentModePasswordRoot);
  }
}
