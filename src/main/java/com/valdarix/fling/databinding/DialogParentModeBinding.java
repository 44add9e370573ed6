/*
 * Wraps the parent-mode dialog layout in typed fields: a LinearLayout root holding a
 * FragmentContainerView and an ImageButton. inflate builds the tree and calls bind. bind looks up
 * both children by id and constructs the binding only if both exist; otherwise it throws an
 * exception that names the absent id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

/**
 * A close button over the container that hosts ParentModeActivateFragment.
 */
public final class DialogParentModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container view is held. Placing a fragment into it is done through a FragmentManager,
   * not by this class.
   */
  @NonNull
  public final FragmentContainerView containerParentMode;

  @NonNull
  public final ImageButton parentModeCloseButton;

  private DialogParentModeBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView containerParentMode,
      @NonNull ImageButton parentModeCloseButton) {
    this.rootView = rootView;
    this.containerParentMode = containerParentMode;
    this.parentModeCloseButton = parentModeCloseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParentModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached below, so the inflated root
    // rather than the parent reaches bind.
    View root = inflater.inflate(R.layout.dialog_parent_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParentModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The container is looked up first, so if both views are absent the message names
    // container_parent_mode.
    missingId: {
      id = R.id.container_parent_mode;
      FragmentContainerView containerParentMode = ViewBindings.findChildViewById(rootView, id);
      if (containerParentMode == null) {
        break missingId;
      }

      id = R.id.parent_mode_close_button;
      ImageButton parentModeCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (parentModeCloseButton == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a LinearLayout.
      return new DialogParentModeBinding((LinearLayout) rootView, containerParentMode,
          parentModeCloseButton);
    }
    // id holds whichever lookup failed, and the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
