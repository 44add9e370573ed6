/*
 * Wraps the activity_parent_mode layout, whose root is itself a FragmentContainerView, in a
 * ViewBinding. inflate builds the views and hands the root to bind, which stores that one object
 * twice: as the private root that getRoot returns and as the public containerParentMode field.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.valdarix.fling.R;

public final class ActivityParentModeBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView containerParentMode;

  /**
   * When built by bind, both arguments are the same object. Because the constructor is private,
   * bind is the only way to build an instance.
   */
  private ActivityParentModeBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView containerParentMode) {
    this.rootView = rootView;
    this.containerParentMode = containerParentMode;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, and parent, when given,
    // only supplies layout params. Attaching is done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_parent_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentModeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here because the root is the container, so a root of any other type
    // fails with ClassCastException.
    FragmentContainerView containerParentMode = (FragmentContainerView) rootView;

    return new ActivityParentModeBinding((FragmentContainerView) rootView, containerParentMode);
  }
}
