/*
 * Holds typed references to the views of the dialog_gift_received layout, whose root is a
 * CardView, so callers can reach each widget without their own lookups. Both inflate overloads
 * build the layout and hand its root to bind. bind resolves every required child by ID and then
 * creates the binding through the private constructor. A nested binding covers the gift_progress
 * subtree, so its children are reached through giftProgress rather than directly. Once built, the
 * object only holds these references and keeps no other state.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

@SuppressWarnings("deprecation")
public final class DialogGiftReceivedBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView bonusText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button continueEpisode;

  @NonNull
  public final AppCompatTextView dailyRewardText;

  @NonNull
  public final AppCompatImageView furryImage;

  /**
   * Holds a binding of its own that wraps the view found under gift_progress, not that view
   * itself.
   */
  @NonNull
  public final WidgetGiftProgressViewBinding giftProgress;

  @NonNull
  public final ConstraintLayout rewardLabel;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView timeLeft;

  private DialogGiftReceivedBinding(@NonNull CardView rootView, @NonNull AppCompatTextView bonusText,
      @NonNull ImageButton closeButton, @NonNull ConstraintLayout contentLayout,
      @NonNull Button continueEpisode, @NonNull AppCompatTextView dailyRewardText,
      @NonNull AppCompatImageView furryImage, @NonNull WidgetGiftProgressViewBinding giftProgress,
      @NonNull ConstraintLayout rewardLabel, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView timeLeft) {
    this.rootView = rootView;
    this.bonusText = bonusText;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.continueEpisode = continueEpisode;
    this.dailyRewardText = dailyRewardText;
    this.furryImage = furryImage;
    this.giftProgress = giftProgress;
    this.rewardLabel = rewardLabel;
    this.rootLayout = rootLayout;
    this.timeLeft = timeLeft;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater, so parent supplies the root's layout params without
   * attaching it; the root is attached only when attachToParent is true. The single-argument
   * overload uses a null parent and no attachment.
   */
  @NonNull
  public static DialogGiftReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gift_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftReceivedBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found. Lookups run in the order below, and the first miss stops the rest.
    int id;
    missingId: {
      id = R.id.bonus_text;
      AppCompatTextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.continue_episode;
      Button continueEpisode = ViewBindings.findChildViewById(rootView, id);
      if (continueEpisode == null) {
        break missingId;
      }

      id = R.id.daily_reward_text;
      AppCompatTextView dailyRewardText = ViewBindings.findChildViewById(rootView, id);
      if (dailyRewardText == null) {
        break missingId;
      }

      id = R.id.furry_image;
      AppCompatImageView furryImage = ViewBindings.findChildViewById(rootView, id);
      if (furryImage == null) {
        break missingId;
      }

      id = R.id.gift_progress;
      View giftProgress = ViewBindings.findChildViewById(rootView, id);
      if (giftProgress == null) {
        break missingId;
      }
      // Runs the nested layout's own child lookups on the found view before the remaining IDs here
      // are checked.
      WidgetGiftProgressViewBinding binding_giftProgress = WidgetGiftProgressViewBinding.bind(giftProgress);

      id = R.id.reward_label;
      ConstraintLayout rewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardLabel == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.time_left;
      AppCompatTextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if rootView
      // is not a CardView.
      return new DialogGiftReceivedBinding((CardView) rootView, bonusText, closeButton,
          contentLayout, continueEpisode, dailyRewardText, furryImage, binding_giftProgress,
          rewardLabel, rootLayout, timeLeft);
    }
    // getResourceName returns the full package:type/entry form, so a missing close_button gives a
    // message ending in its package-qualified "id/close_button" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
