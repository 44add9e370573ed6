/*
 * Binds a FrameLayout that holds two mini-player blocks. Each block becomes its own binding by
 * passing the view found under its id to that binding's bind. The locked block is bound first,
 * then the unlocked one. A missing id at this level throws here, while a missing view inside
 * either block fails in that block's own bind.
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
 * The unlocked and the locked mini player, of which one is visible at a time.
 */
public final class FragmentMiniAudioPlayerContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentMiniAudioPlayerLockedBinding miniPlayerLockedRoot;

  /**
   * Built by FragmentMiniAudioPlayerBinding.bind on the view found under mini_player_root. That
   * view therefore becomes the nested binding's root and must be a LinearLayout that contains the
   * seekbar, buttons, image and texts.
   */
  @NonNull
  public final FragmentMiniAudioPlayerBinding miniPlayerRoot;

  private FragmentMiniAudioPlayerContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentMiniAudioPlayerLockedBinding miniPlayerLockedRoot,
      @NonNull FragmentMiniAudioPlayerBinding miniPlayerRoot) {
    this.rootView = rootView;
    this.miniPlayerLockedRoot = miniPlayerLockedRoot;
    this.miniPlayerRoot = miniPlayerRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniAudioPlayerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only lent for layout params during inflation; the view is added to it
   * afterwards, and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentMiniAudioPlayerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mini_audio_player_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniAudioPlayerContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.mini_player_locked_root;
      // Kept as a plain View; the nested binding below gives typed access to the block's children.
      View miniPlayerLockedRoot = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerLockedRoot == null) {
        break missingId;
      }
      // If the locked block is incomplete, the exception comes from this call, and
      // mini_player_root is never searched.
      FragmentMiniAudioPlayerLockedBinding binding_miniPlayerLockedRoot =
          FragmentMiniAudioPlayerLockedBinding.bind(miniPlayerLockedRoot);

      id = R.id.mini_player_root;
      View miniPlayerRoot = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerRoot == null) {
        break missingId;
      }
      // The unlocked block is bound last, so a failure here can happen only after the locked block
      // has bound in full.
      FragmentMiniAudioPlayerBinding binding_miniPlayerRoot =
          FragmentMiniAudioPlayerBinding.bind(miniPlayerRoot);

      // Needs a FrameLayout root; any other root type throws ClassCastException here.
      return new FragmentMiniAudioPlayerContainerBinding((FrameLayout) rootView,
          binding_miniPlayerLockedRoot, binding_miniPlayerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
