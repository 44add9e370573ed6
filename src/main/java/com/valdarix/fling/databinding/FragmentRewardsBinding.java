/*
 * Binds the fragment_rewards layout, whose FrameLayout root holds three included blocks (daily
 * wheel banner, gift progress and toolbar with balance) plus text views, a CardView and a
 * RecyclerView. inflate creates the tree and hands it to bind. bind looks up every child by id in
 * a fixed order and wraps each block root in its own binding as soon as it is found. It builds the
 * object only if nothing is missing, and otherwise throws, naming the first missing id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class FragmentRewardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * One of three fields that hold nested bindings instead of views, the other two being
   * giftProgress and toolbar.
   */
  @NonNull
  public final WidgetSmallDailyWheelBinding dailyWheelBanner;

  @NonNull
  public final AppCompatTextView earnMoreTitle;

  @NonNull
  public final WidgetGiftProgressViewBinding giftProgress;

  @NonNull
  public final RecyclerView rewardsRecycler;

  @NonNull
  public final AppCompatTextView rewardsTitle;

  @NonNull
  public final CardView timeLeft;

  @NonNull
  public final AppCompatTextView timeLeftText;

  @NonNull
  public final BlockToolbarWithBalanceBinding toolbar;

  private FragmentRewardsBinding(@NonNull FrameLayout rootView,
      @NonNull WidgetSmallDailyWheelBinding dailyWheelBanner,
      @NonNull AppCompatTextView earnMoreTitle,
      @NonNull WidgetGiftProgressViewBinding giftProgress,
      @NonNull RecyclerView rewardsRecycler, @NonNull AppCompatTextView rewardsTitle,
      @NonNull CardView timeLeft, @NonNull AppCompatTextView timeLeftText,
      @NonNull BlockToolbarWithBalanceBinding toolbar) {
    this.rootView = rootView;
    this.dailyWheelBanner = dailyWheelBanner;
    this.earnMoreTitle = earnMoreTitle;
    this.giftProgress = giftProgress;
    this.rewardsRecycler = rewardsRecycler;
    this.rewardsTitle = rewardsTitle;
    this.timeLeft = timeLeft;
    this.timeLeftText = timeLeftText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, root stays this layout's FrameLayout rather than the parent, and
    // the parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each block's binding is built right after its root is found, so the blocks are wrapped in
    // the order banner, gift progress, toolbar, interleaved with the plain lookups. A null at any
    // step ends the block with id naming that view.
    missingId: {
      id = R.id.daily_wheel_banner;
      // Looked up as a plain View, because its contents are reached through the binding made from
      // it on the next step.
      View dailyWheelBanner = ViewBindings.findChildViewById(rootView, id);
      if (dailyWheelBanner == null) {
        break missingId;
      }
      WidgetSmallDailyWheelBinding binding_dailyWheelBanner = WidgetSmallDailyWheelBinding.bind(dailyWheelBanner);

      id = R.id.earn_more_title;
      AppCompatTextView earnMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (earnMoreTitle == null) {
        break missingId;
      }

      id = R.id.gift_progress;
      View giftProgress = ViewBindings.findChildViewById(rootView, id);
      if (giftProgress == null) {
        break missingId;
      }
      WidgetGiftProgressViewBinding binding_giftProgress = WidgetGiftProgressViewBinding.bind(giftProgress);

      id = R.id.rewards_recycler;
      RecyclerView rewardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rewardsRecycler == null) {
        break missingId;
      }

      id = R.id.rewards_title;
      AppCompatTextView rewardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTitle == null) {
        break missingId;
      }

      id = R.id.time_left;
      CardView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.time_left_text;
      AppCompatTextView timeLeftText = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar block is checked last, so a missing toolbar is reported only when every other
      // child is present.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      BlockToolbarWithBalanceBinding binding_toolbar = BlockToolbarWithBalanceBinding.bind(toolbar);

      // The root is cast to FrameLayout only after all eight children are found, so a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new FragmentRewardsBinding((FrameLayout) rootView, binding_dailyWheelBanner,
          earnMoreTitle, binding_giftProgress, rewardsRecycler, rewardsTitle, timeLeft, timeLeftText,
          binding_toolbar);
    }
    // With every child present except time_left_text, id ends as R.id.time_left_text, and the
    // message gives that name in package:id/time_left_text form after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
