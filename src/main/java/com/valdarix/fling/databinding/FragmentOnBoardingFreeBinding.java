/*
 * Binds the free-plan page: bind finds the end button, the subtitle and the title under the root
 * and wraps them with the root LinearLayout. Both inflate overloads inflate
 * fragment_on_boarding_free and hand the result to bind, which throws on the first missing id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

/**
 * The free-plan page and its next button.
 */
public final class FragmentOnBoardingFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton onBoardingFreeEndButton;

  @NonNull
  public final TextView onBoardingFreeSubtitle;

  @NonNull
  public final TextView onBoardingFreeTitle;

  /**
   * Called only from bind; it stores the references without checking them.
   */
  private FragmentOnBoardingFreeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton onBoardingFreeEndButton,
      @NonNull TextView onBoardingFreeSubtitle,
      @NonNull TextView onBoardingFreeTitle) {
    this.rootView = rootView;
    this.onBoardingFreeEndButton = onBoardingFreeEndButton;
    this.onBoardingFreeSubtitle = onBoardingFreeSubtitle;
    this.onBoardingFreeTitle = onBoardingFreeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are ignored and the caller has to
   * attach the view.
   */
  @NonNull
  public static FragmentOnBoardingFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params; it is attached with addView
   * afterwards, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentOnBoardingFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_on_boarding_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the button before the two texts. A layout missing both the button and a text reports
   * only the button.
   */
  @NonNull
  public static FragmentOnBoardingFreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.on_boarding_free_end_button;
      MaterialButton onBoardingFreeEndButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingFreeEndButton == null) {
        break missingId;
      }

      id = R.id.on_boarding_free_subtitle;
      TextView onBoardingFreeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingFreeSubtitle == null) {
        break missingId;
      }

      // The title is searched for last, so its absence is reported only when the button and
      // subtitle were both found.
      id = R.id.on_boarding_free_title;
      TextView onBoardingFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingFreeTitle == null) {
        break missingId;
      }

      // Needs a LinearLayout root; a different root class throws ClassCastException here.
      return new FragmentOnBoardingFreeBinding((LinearLayout) rootView, onBoardingFreeEndButton, onBoardingFreeSubtitle, onBoardingFreeTitle);
    }
    // For a missing subtitle, for example, the message ends in id/on_boarding_free_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
