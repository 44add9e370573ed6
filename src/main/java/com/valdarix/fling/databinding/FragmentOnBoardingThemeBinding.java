/*
 * Gives typed access to the fragment_on_boarding_theme layout, which has a start button and a
 * theme recycler. Either inflate overload builds the tree and delegates to bind, and bind is also
 * the entry point for a view that is already inflated. bind returns a binding only when both
 * required children exist under the root; otherwise it throws, naming the first one that is
 * absent.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

/**
 * The topic choice list and its next button.
 */
public final class FragmentOnBoardingThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton onBoardingLetsStartButton;

  @NonNull
  public final RecyclerView onBoardingThemeRecycler;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentOnBoardingThemeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton onBoardingLetsStartButton,
      @NonNull RecyclerView onBoardingThemeRecycler) {
    this.rootView = rootView;
    this.onBoardingLetsStartButton = onBoardingLetsStartButton;
    this.onBoardingThemeRecycler = onBoardingThemeRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false. The root's layout_ attributes therefore get
    // no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; the parent here only supplies layout
    // parameters. Attaching happens through the explicit addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_on_boarding_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingThemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID that failed. If the
    // button is missing, the recycler is never looked up, and the message names
    // on_boarding_lets_start_button.
    missingId: {
      id = R.id.on_boarding_lets_start_button;
      MaterialButton onBoardingLetsStartButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingLetsStartButton == null) {
        break missingId;
      }

      id = R.id.on_boarding_theme_recycler;
      RecyclerView onBoardingThemeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingThemeRecycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the type that getRoot
      // returns.
      return new FragmentOnBoardingThemeBinding((LinearLayout) rootView, onBoardingLetsStartButton, onBoardingThemeRecycler);
    }
    // Only a break from the block above reaches here. getResourceName converts the failed integer
    // ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
