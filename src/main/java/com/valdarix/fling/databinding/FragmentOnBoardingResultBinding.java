/*
 * Binds the onboarding finale layout: bind looks up thirteen views under a FrameLayout root and
 * holds them as final fields. These are nine ImageViews, two TextViews, one MaterialButton and one
 * ProgressBar. Both inflate overloads inflate fragment_on_boarding_result and pass the root to
 * bind. The lookups run tiles first, then decors, then the texts, the end button and the progress
 * bar, and stop at the first missing id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

/**
 * The onboarding finale: four tiles (image0 to image3) with their decors, the progress bar,
 * the ready text and the end button.
 */
public final class FragmentOnBoardingResultBinding implements ViewBinding {
  /**
   * The only field typed as a FrameLayout, which getRoot() returns without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image0;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView onBoardingDecor1;

  @NonNull
  public final ImageView onBoardingDecor2;

  @NonNull
  public final ImageView onBoardingDecor3;

  @NonNull
  public final ImageView onBoardingDecor4;

  @NonNull
  public final ImageView onBoardingDecorFinal;

  @NonNull
  public final TextView onBoardingFindingStoriesText;

  @NonNull
  public final TextView onBoardingReadyText;

  @NonNull
  public final MaterialButton onBoardingResultEndButton;

  @NonNull
  public final ProgressBar onBoardingResultProgress;

  /**
   * Private, and used only by bind; its parameter order must match the argument order in bind's
   * return statement, since several neighbouring parameters share a type and would swap silently.
   */
  private FragmentOnBoardingResultBinding(@NonNull FrameLayout rootView, @NonNull ImageView image0,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView onBoardingDecor1, @NonNull ImageView onBoardingDecor2,
      @NonNull ImageView onBoardingDecor3, @NonNull ImageView onBoardingDecor4,
      @NonNull ImageView onBoardingDecorFinal, @NonNull TextView onBoardingFindingStoriesText,
      @NonNull TextView onBoardingReadyText, @NonNull MaterialButton onBoardingResultEndButton,
      @NonNull ProgressBar onBoardingResultProgress) {
    this.rootView = rootView;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.onBoardingDecor1 = onBoardingDecor1;
    this.onBoardingDecor2 = onBoardingDecor2;
    this.onBoardingDecor3 = onBoardingDecor3;
    this.onBoardingDecor4 = onBoardingDecor4;
    this.onBoardingDecorFinal = onBoardingDecorFinal;
    this.onBoardingFindingStoriesText = onBoardingFindingStoriesText;
    this.onBoardingReadyText = onBoardingReadyText;
    this.onBoardingResultEndButton = onBoardingResultEndButton;
    this.onBoardingResultProgress = onBoardingResultProgress;
  }

  /**
   * Narrows the return type to FrameLayout, so callers can use FrameLayout methods on the root
   * directly.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root keeps no layout_ attributes and is left detached for the
   * caller to place.
   */
  @NonNull
  public static FragmentOnBoardingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. When attachToParent is true, the view is
   * added with addView afterwards, which requires a non-null parent.
   */
  @NonNull
  public static FragmentOnBoardingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_on_boarding_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required. A layout that removes any one of the thirteen fails here, not when the
   * views are first used.
   */
  @NonNull
  public static FragmentOnBoardingResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The four tiles are searched for first, in index order 0 to 3, so a gap among them is
      // reported before any decor, text or button.
      id = R.id.image0;
      ImageView image0 = ViewBindings.findChildViewById(rootView, id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      // The decor views follow the tiles: decor1 to decor4 in order, then decor_final. If image0
      // to image3 are all present and decor3 is the first one missing, bind jumps from here with
      // id set to on_boarding_decor3.
      id = R.id.on_boarding_decor1;
      ImageView onBoardingDecor1 = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingDecor1 == null) {
        break missingId;
      }

      id = R.id.on_boarding_decor2;
      ImageView onBoardingDecor2 = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingDecor2 == null) {
        break missingId;
      }

      id = R.id.on_boarding_decor3;
      ImageView onBoardingDecor3 = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingDecor3 == null) {
        break missingId;
      }

      id = R.id.on_boarding_decor4;
      ImageView onBoardingDecor4 = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingDecor4 == null) {
        break missingId;
      }

      id = R.id.on_boarding_decor_final;
      ImageView onBoardingDecorFinal = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingDecorFinal == null) {
        break missingId;
      }

      // The two text views are checked only after all nine images have been found.
      id = R.id.on_boarding_finding_stories_text;
      TextView onBoardingFindingStoriesText = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingFindingStoriesText == null) {
        break missingId;
      }

      id = R.id.on_boarding_ready_text;
      TextView onBoardingReadyText = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingReadyText == null) {
        break missingId;
      }

      id = R.id.on_boarding_result_end_button;
      MaterialButton onBoardingResultEndButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingResultEndButton == null) {
        break missingId;
      }

      // The progress bar is the last lookup, so its absence is reported only when the other twelve
      // views all exist.
      id = R.id.on_boarding_result_progress;
      ProgressBar onBoardingResultProgress = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingResultProgress == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a different root class throws ClassCastException even when
      // all thirteen children were found.
      return new FragmentOnBoardingResultBinding((FrameLayout) rootView, image0, image1, image2,
          image3, onBoardingDecor1, onBoardingDecor2, onBoardingDecor3, onBoardingDecor4,
          onBoardingDecorFinal, onBoardingFindingStoriesText, onBoardingReadyText,
          onBoardingResultEndButton, onBoardingResultProgress);
    }
    // In the decor3 case above, the message would end in id/on_boarding_decor3, since that was the
    // last id assigned before the jump.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
