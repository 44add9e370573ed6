/*
 * Binds the play-button block. bind() looks up the loading bar and both buttons by id, in that
 * order, and stores them with the FrameLayout root. The first child not found stops the lookups,
 * and its id is the one named in the thrown exception, so the message points at the earliest
 * missing view.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

/**
 * Play, pause and loading indicator stacked in one spot; the player shows one of them at a
 * time. Included by fragment_audio_player and fragment_mini_audio_player.
 */
public final class BlockAudioPlayerPlayButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar audioLoadingProgress;

  @NonNull
  public final ImageButton audioPauseButton;

  @NonNull
  public final ImageButton audioPlayButton;

  private BlockAudioPlayerPlayButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar audioLoadingProgress, @NonNull ImageButton audioPauseButton,
      @NonNull ImageButton audioPlayButton) {
    this.rootView = rootView;
    this.audioLoadingProgress = audioLoadingProgress;
    this.audioPauseButton = audioPauseButton;
    this.audioPlayButton = audioPlayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAudioPlayerPlayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAudioPlayerPlayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The block is inflated unattached, so the returned view is this block's root. When
    // attachToParent is set, the root is added to parent afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.block_audio_player_play_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAudioPlayerPlayButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so when a break jumps out, the error path below knows which view
    // was absent. For example, with only the play button missing, id ends as audio_play_button.
    missingId: {
      id = R.id.audio_loading_progress;
      ProgressBar audioLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (audioLoadingProgress == null) {
        break missingId;
      }

      id = R.id.audio_pause_button;
      ImageButton audioPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPauseButton == null) {
        break missingId;
      }

      id = R.id.audio_play_button;
      ImageButton audioPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayButton == null) {
        break missingId;
      }

      // The root cast is unchecked and assumes the layout's root element is a FrameLayout.
      return new BlockAudioPlayerPlayButtonBinding((FrameLayout) rootView, audioLoadingProgress,
          audioPauseButton, audioPlayButton);
    }
    // getResourceName gives the full name, such as com.valdarix.fling:id/audio_pause_button, which
    // follows the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
