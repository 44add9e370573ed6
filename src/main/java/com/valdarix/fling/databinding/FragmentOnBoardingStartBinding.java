/*
 * Wraps the on-boarding start layout so callers get typed references to its views instead of
 * looking each one up. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up eight child views by id in a fixed order and builds the holder only when every one is
 * found. The first id that finds nothing ends the search and is reported in a NullPointerException
 * carrying that id's resource name. The layout's root must be a ConstraintLayout, because bind
 * casts it to that type.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentOnBoardingStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierButtonLoading;

  @NonNull
  public final TextView freePremieres;

  @NonNull
  public final TextView onBoardingAgreePolicy;

  @NonNull
  public final TextView onBoardingAppName;

  @NonNull
  public final MaterialButton onBoardingLetsStartButton;

  @NonNull
  public final CircularProgressIndicator onBoardingLoadingProgress;

  /**
   * Media3 player surface; the binding only holds the reference, and attaching a player to it is
   * left to the caller.
   */
  @NonNull
  public final PlayerView onBoardingVideoPlayer;

  @NonNull
  public final TextView textLanguage;

  private FragmentOnBoardingStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtonLoading, @NonNull TextView freePremieres,
      @NonNull TextView onBoardingAgreePolicy, @NonNull TextView onBoardingAppName,
      @NonNull MaterialButton onBoardingLetsStartButton,
      @NonNull CircularProgressIndicator onBoardingLoadingProgress,
      @NonNull PlayerView onBoardingVideoPlayer, @NonNull TextView textLanguage) {
    this.rootView = rootView;
    this.barrierButtonLoading = barrierButtonLoading;
    this.freePremieres = freePremieres;
    this.onBoardingAgreePolicy = onBoardingAgreePolicy;
    this.onBoardingAppName = onBoardingAppName;
    this.onBoardingLetsStartButton = onBoardingLetsStartButton;
    this.onBoardingLoadingProgress = onBoardingLoadingProgress;
    this.onBoardingVideoPlayer = onBoardingVideoPlayer;
    this.textLanguage = textLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_* attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater only uses parent to build layout params; the
    // view is added, if at all, by the explicit addView below. With attachToParent true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_on_boarding_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingStartBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each lookup first stores its id in id, so when a check breaks out of this block, id still
    // names the missing view; only a complete set reaches the return.
    missingId: {
      id = R.id.barrier_button_loading;
      // findChildViewById returns null when no descendant has this id. A view of another class
      // under the id fails its assignment with a ClassCastException rather than a null.
      Barrier barrierButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtonLoading == null) {
        break missingId;
      }

      id = R.id.free_premieres;
      TextView freePremieres = ViewBindings.findChildViewById(rootView, id);
      if (freePremieres == null) {
        break missingId;
      }

      id = R.id.on_boarding_agree_policy;
      TextView onBoardingAgreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingAgreePolicy == null) {
        break missingId;
      }

      id = R.id.on_boarding_app_name;
      TextView onBoardingAppName = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingAppName == null) {
        break missingId;
      }

      id = R.id.on_boarding_lets_start_button;
      MaterialButton onBoardingLetsStartButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingLetsStartButton == null) {
        break missingId;
      }

      id = R.id.on_boarding_loading_progress;
      CircularProgressIndicator onBoardingLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingLoadingProgress == null) {
        break missingId;
      }

      id = R.id.on_boarding_video_player;
      PlayerView onBoardingVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingVideoPlayer == null) {
        break missingId;
      }

      id = R.id.text_language;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here even when all eight children were found.
      return new FragmentOnBoardingStartBinding((ConstraintLayout) rootView, barrierButtonLoading,
          freePremieres, onBoardingAgreePolicy, onBoardingAppName, onBoardingLetsStartButton,
          onBoardingLoadingProgress, onBoardingVideoPlayer, textLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named. For example, if both free_premieres and text_language
    // are absent, the loop breaks at free_premieres and the message names only that one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
