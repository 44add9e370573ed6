/*
 * Gives typed access to the onboarding layout. inflate() expands it and hands the root to bind(),
 * which finds the page container by id and pairs it with the root. A layout without that child
 * makes bind() throw rather than return a partial binding.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

/**
 * Holds the container that the onboarding pages replace one another in.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout onBoardingPageContainer;

  private ActivityOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout onBoardingPageContainer) {
    this.rootView = rootView;
    this.onBoardingPageContainer = onBoardingPageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to the parent afterwards, and
    // only when attachToParent is true; a null parent then fails.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.on_boarding_page_container;
      FrameLayout onBoardingPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingPageContainer == null) {
        break missingId;
      }

      // The root cast is unchecked, so a layout whose root is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityOnboardingBinding((FrameLayout) rootView, onBoardingPageContainer);
    }
    // This is reached only when the lookup failed, and id still holds on_boarding_page_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
