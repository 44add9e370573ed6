/*
 * Holds typed references to the remove-ads dialog layout: a ConstraintLayout root with a buy
 * button, a close image, a text view and a Media3 PlayerView. inflate creates the tree and calls
 * bind. bind looks up the four children in a fixed order and constructs the binding only if all
 * are present; otherwise it throws with the first missing id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

/**
 * The remove-ads offer with its video.
 */
public final class DialogRemoveAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buyPremiumButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView subText;

  /**
   * A Media3 PlayerView. The binding holds only the view and creates no player, so nothing plays
   * until a player is set on it.
   */
  @NonNull
  public final PlayerView videoPlayer;

  private DialogRemoveAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buyPremiumButton, @NonNull ImageView closeButton,
      @NonNull TextView subText, @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.buyPremiumButton = buyPremiumButton;
    this.closeButton = closeButton;
    this.subText = subText;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below so the root, not the parent,
    // is bound.
    View root = inflater.inflate(R.layout.dialog_remove_ads, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is buy, close, text, video. If several views are absent, only the first in
    // that order is reported.
    missingId: {
      id = R.id.buy_premium_button;
      MaterialButton buyPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.video_player;
      // If the first three views are found but video_player is absent, the break leaves the block
      // with id still set to video_player, and the message names it.
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new DialogRemoveAdsBinding((ConstraintLayout) rootView, buyPremiumButton, closeButton,
          subText, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
