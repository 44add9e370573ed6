/*
 * Binds the collapsed player row. bind collects five plain child views, builds one nested
 * play-button binding, and takes the root itself as the row layout. Both inflate overloads end in
 * bind. The nested block is bound by handing the view found under its id to
 * BlockAudioPlayerPlayButtonBinding.bind, so that block's children are resolved from that view
 * rather than from this root.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

/**
 * The collapsed player row. The root carries the id mini_player_layout, so miniPlayerLayout
 * and getRoot() return the same view.
 */
public final class FragmentMiniAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar audioSeekbar;

  @NonNull
  public final ImageButton miniPlayerBackwardButton;

  /**
   * Holds the nested binding object, not the view found under mini_player_button; reach the
   * block's views through that binding's fields.
   */
  @NonNull
  public final BlockAudioPlayerPlayButtonBinding miniPlayerButton;

  @NonNull
  public final ImageView miniPlayerImage;

  @NonNull
  public final TextView miniPlayerInfo;

  @NonNull
  public final LinearLayout miniPlayerLayout;

  @NonNull
  public final TextView miniPlayerTitle;

  /**
   * Only bind calls this. It receives miniPlayerLayout and rootView as the same object, and the
   * fields keep that sharing.
   */
  private FragmentMiniAudioPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar audioSeekbar, @NonNull ImageButton miniPlayerBackwardButton,
      @NonNull BlockAudioPlayerPlayButtonBinding miniPlayerButton,
      @NonNull ImageView miniPlayerImage, @NonNull TextView miniPlayerInfo,
      @NonNull LinearLayout miniPlayerLayout, @NonNull TextView miniPlayerTitle) {
    this.rootView = rootView;
    this.audioSeekbar = audioSeekbar;
    this.miniPlayerBackwardButton = miniPlayerBackwardButton;
    this.miniPlayerButton = miniPlayerButton;
    this.miniPlayerImage = miniPlayerImage;
    this.miniPlayerInfo = miniPlayerInfo;
    this.miniPlayerLayout = miniPlayerLayout;
    this.miniPlayerTitle = miniPlayerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and attaches afterwards, so the parent's layout params
   * apply either way; attachToParent true with a null parent fails on addView.
   */
  @NonNull
  public static FragmentMiniAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mini_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniAudioPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.audio_seekbar;
      SeekBar audioSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekbar == null) {
        break missingId;
      }

      id = R.id.mini_player_backward_button;
      ImageButton miniPlayerBackwardButton = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerBackwardButton == null) {
        break missingId;
      }

      id = R.id.mini_player_button;
      // Kept as a plain View because here it is only checked for existence; typed access comes
      // from the nested binding built next.
      View miniPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerButton == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before the remaining lookups. If it
      // fails, the exception comes from that call, and the ids after it are never searched.
      BlockAudioPlayerPlayButtonBinding binding_miniPlayerButton =
          BlockAudioPlayerPlayButtonBinding.bind(miniPlayerButton);

      id = R.id.mini_player_image;
      ImageView miniPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerImage == null) {
        break missingId;
      }

      id = R.id.mini_player_info;
      TextView miniPlayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerInfo == null) {
        break missingId;
      }

      // Taken from rootView instead of searched for, because findChildViewById only walks
      // descendants and would never find the root's own id. No lookup happens, so id is not
      // reassigned and this view can never be the one named in the error.
      LinearLayout miniPlayerLayout = (LinearLayout) rootView;

      id = R.id.mini_player_title;
      TextView miniPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice: once for rootView and once, above, for
      // miniPlayerLayout. A root of any other type throws ClassCastException at the earlier cast,
      // before the title is looked up.
      return new FragmentMiniAudioPlayerBinding((LinearLayout) rootView, audioSeekbar,
          miniPlayerBackwardButton, binding_miniPlayerButton, miniPlayerImage, miniPlayerInfo,
          miniPlayerLayout, miniPlayerTitle);
    }
    // A missing title, for example, yields a message ending in id/mini_player_title, because id
    // was last set for that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
