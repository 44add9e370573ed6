/*
 * Binds the time-reward dialog layout: a FrameLayout root holding a LinearLayout banner and a
 * TextView for the minutes. inflate builds the tree and calls bind. bind finds both views by id,
 * banner first, and builds the binding only when both exist; otherwise it throws naming the absent
 * one.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

/**
 * The banner that shows the minutes just earned.
 */
public final class DialogTimeRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout timeRewardBanner;

  /**
   * A TextView, so minutes must be set as text, for example through String.valueOf or a string
   * resource. setText with a bare int would treat the number as a resource id.
   */
  @NonNull
  public final TextView timeRewardMinutes;

  private DialogTimeRewardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout timeRewardBanner, @NonNull TextView timeRewardMinutes) {
    this.rootView = rootView;
    this.timeRewardBanner = timeRewardBanner;
    this.timeRewardMinutes = timeRewardMinutes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below so the inflated root is
    // bound.
    View root = inflater.inflate(R.layout.dialog_time_reward, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If time_reward_banner is absent, the minutes view is never looked up, and the message names
    // the banner.
    missingId: {
      id = R.id.time_reward_banner;
      LinearLayout timeRewardBanner = ViewBindings.findChildViewById(rootView, id);
      if (timeRewardBanner == null) {
        break missingId;
      }

      id = R.id.time_reward_minutes;
      TextView timeRewardMinutes = ViewBindings.findChildViewById(rootView, id);
      if (timeRewardMinutes == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new DialogTimeRewardBinding((FrameLayout) rootView, timeRewardBanner,
          timeRewardMinutes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
