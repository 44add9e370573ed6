/*
 * Binds the fragment_mini_audio_player_locked layout, keeping six views found by id, one of them
 * wrapped as a nested WidgetContinueForAdsBinding, plus miniPlayerLayoutLocked, which is the root
 * itself. Both inflate overloads end in bind, which stops at the first missing id and throws a
 * NullPointerException naming it. The nested binding for the unlock button is built as soon as
 * that view is found, before the price text is looked up.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class FragmentMiniAudioPlayerLockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView miniPlayerImage;

  @NonNull
  public final CardView miniPlayerImageContainer;

  @NonNull
  public final TextView miniPlayerInfo;

  /**
   * The same object as rootView and the value getRoot returns, held under a second name.
   */
  @NonNull
  public final ConstraintLayout miniPlayerLayoutLocked;

  @NonNull
  public final TextView miniPlayerTitle;

  /**
   * A binding of the included unlock button view; its own fields reach the views inside it.
   */
  @NonNull
  public final WidgetContinueForAdsBinding miniPlayerUnlockButton;

  @NonNull
  public final TextView miniPlayerUnlockPrice;

  private FragmentMiniAudioPlayerLockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView miniPlayerImage, @NonNull CardView miniPlayerImageContainer,
      @NonNull TextView miniPlayerInfo, @NonNull ConstraintLayout miniPlayerLayoutLocked,
      @NonNull TextView miniPlayerTitle, @NonNull WidgetContinueForAdsBinding miniPlayerUnlockButton,
      @NonNull TextView miniPlayerUnlockPrice) {
    this.rootView = rootView;
    this.miniPlayerImage = miniPlayerImage;
    this.miniPlayerImageContainer = miniPlayerImageContainer;
    this.miniPlayerInfo = miniPlayerInfo;
    this.miniPlayerLayoutLocked = miniPlayerLayoutLocked;
    this.miniPlayerTitle = miniPlayerTitle;
    this.miniPlayerUnlockButton = miniPlayerUnlockButton;
    this.miniPlayerUnlockPrice = miniPlayerUnlockPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniAudioPlayerLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniAudioPlayerLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root; parent only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_mini_audio_player_locked, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniAudioPlayerLockedBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageView miniPlayerImage = ViewBindings.findChildViewById(rootView, R.id.mini_player_image);
      if (miniPlayerImage == null) {
        id = R.id.mini_player_image;
        break missingId;
      }

      CardView miniPlayerImageContainer = ViewBindings.findChildViewById(rootView, R.id.mini_player_image_container);
      if (miniPlayerImageContainer == null) {
        id = R.id.mini_player_image_container;
        break missingId;
      }

      TextView miniPlayerInfo = ViewBindings.findChildViewById(rootView, R.id.mini_player_info);
      if (miniPlayerInfo == null) {
        id = R.id.mini_player_info;
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so this field has no null check and can
      // never trigger the missing-id branch.
      ConstraintLayout miniPlayerLayoutLocked = (ConstraintLayout) rootView;

      TextView miniPlayerTitle = ViewBindings.findChildViewById(rootView, R.id.mini_player_title);
      if (miniPlayerTitle == null) {
        id = R.id.mini_player_title;
        break missingId;
      }

      // Kept as a plain View because it is passed to WidgetContinueForAdsBinding.bind rather than
      // stored directly.
      View miniPlayerUnlockButton = ViewBindings.findChildViewById(rootView, R.id.mini_player_unlock_button);
      if (miniPlayerUnlockButton == null) {
        id = R.id.mini_player_unlock_button;
        break missingId;
      }
      // The nested bind runs before mini_player_unlock_price is checked, so if it throws, that
      // happens before the later lookup.
      WidgetContinueForAdsBinding binding_miniPlayerUnlockButton = WidgetContinueForAdsBinding.bind(miniPlayerUnlockButton);

      TextView miniPlayerUnlockPrice = ViewBindings.findChildViewById(rootView, R.id.mini_player_unlock_price);
      if (miniPlayerUnlockPrice == null) {
        id = R.id.mini_player_unlock_price;
        break missingId;
      }

      // rootView is cast a second time here for the root field; both casts fail alike if the root
      // is not a ConstraintLayout.
      return new FragmentMiniAudioPlayerLockedBinding((ConstraintLayout) rootView, miniPlayerImage,
          miniPlayerImageContainer, miniPlayerInfo, miniPlayerLayoutLocked, miniPlayerTitle,
          binding_miniPlayerUnlockButton, miniPlayerUnlockPrice);
    }
    // Only the first missing id is named, for example package:id/mini_player_title, even if later
    // views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
