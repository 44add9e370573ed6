/*
 * Gives typed access to the fragment_player_bottom_sheet layout, whose FrameLayout root holds two
 * FragmentContainerViews, one for the full player and one for the mini player. inflate builds the
 * tree and delegates to bind. bind returns a binding only when both containers are found. The
 * binding only holds the container views; the fragments they host are managed elsewhere.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

/**
 * The player bottom sheet: the mini player and the full player fragments.
 */
public final class FragmentPlayerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fullPlayerFragment;

  @NonNull
  public final FragmentContainerView miniPlayerFragment;

  /**
   * Private, so instances come only from bind, after both containers have been found.
   */
  private FragmentPlayerBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fullPlayerFragment,
      @NonNull FragmentContainerView miniPlayerFragment) {
    this.rootView = rootView;
    this.fullPlayerFragment = fullPlayerFragment;
    this.miniPlayerFragment = miniPlayerFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout_ attributes are not resolved and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the parent only supplies layout parameters. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_player_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The full player container is checked first. If it is absent, the mini player lookup never
    // runs and the message names full_player_fragment.
    missingId: {
      id = R.id.full_player_fragment;
      FragmentContainerView fullPlayerFragment = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayerFragment == null) {
        break missingId;
      }

      id = R.id.mini_player_fragment;
      FragmentContainerView miniPlayerFragment = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerFragment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, matching the type that getRoot
      // returns.
      return new FragmentPlayerBottomSheetBinding((FrameLayout) rootView, fullPlayerFragment,
          miniPlayerFragment);
    }
    // Reached only through a break, with id holding the absent container's ID. getResourceName
    // turns that ID into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
