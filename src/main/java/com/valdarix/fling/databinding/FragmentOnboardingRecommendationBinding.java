/*
 * Gives typed access to the fragment_onboarding_recommendation layout, whose FrameLayout root
 * holds a ViewPager2 and a circular progress indicator. inflate creates the views and hands the
 * root to bind. bind finds both children by ID, or throws naming the first one that is absent. The
 * binding stores only final references, so callers still have to give the pager an adapter and set
 * the indicator's visibility themselves.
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
import androidx.viewpager2.widget.ViewPager2;

import com.valdarix.fling.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The pager of recommended books and the progress shown while they load.
 */
public final class FragmentOnboardingRecommendationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 fragmentRecsPager;

  @NonNull
  public final CircularProgressIndicator onBoardingLoadingProgress;

  /**
   * Private; instances are created only by bind, after both children have been found.
   */
  private FragmentOnboardingRecommendationBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 fragmentRecsPager,
      @NonNull CircularProgressIndicator onBoardingLoadingProgress) {
    this.rootView = rootView;
    this.fragmentRecsPager = fragmentRecsPager;
    this.onBoardingLoadingProgress = onBoardingLoadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout_ attributes are not applied against a
    // parent and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout parameters
    // without adding the view. Adding is done explicitly below, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingRecommendationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run pager first, then indicator. If both are absent, only fragment_recs_pager is
    // reported, because the first break leaves the block.
    missingId: {
      id = R.id.fragment_recs_pager;
      ViewPager2 fragmentRecsPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecsPager == null) {
        break missingId;
      }

      id = R.id.on_boarding_loading_progress;
      CircularProgressIndicator onBoardingLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingLoadingProgress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a different root type throws
      // ClassCastException.
      return new FragmentOnboardingRecommendationBinding((FrameLayout) rootView, fragmentRecsPager, onBoardingLoadingProgress);
    }
    // Reached only after a break, with id holding the absent view's ID. getResourceName turns that
    // ID into a name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
