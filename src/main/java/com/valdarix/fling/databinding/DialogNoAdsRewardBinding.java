/*
 * Binds the dialog_no_ads_reward layout, rooted in a CoordinatorLayout, to four typed child views.
 * inflate builds the tree, and bind then resolves each child by ID. A missing child aborts bind
 * with an exception naming its ID.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("deprecation")
public final class DialogNoAdsRewardBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout rather than the CardView used by several sibling dialog bindings,
   * so getRoot returns that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton rewardCollect;

  @NonNull
  public final FrameLayout rewardRainRoot;

  @NonNull
  public final TextView text;

  private DialogNoAdsRewardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeButton, @NonNull MaterialButton rewardCollect,
      @NonNull FrameLayout rewardRainRoot, @NonNull TextView text) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rewardCollect = rewardCollect;
    this.rewardRainRoot = rewardRainRoot;
    this.text = text;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoAdsRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is passed to LayoutInflater so that parent, if given, supplies layout params only;
   * addView then attaches the root when attachToParent is true.
   */
  @NonNull
  public static DialogNoAdsRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_no_ads_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoAdsRewardBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below reports the first ID whose view was not found
    // among rootView's descendants.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reward_collect;
      MaterialButton rewardCollect = ViewBindings.findChildViewById(rootView, id);
      if (rewardCollect == null) {
        break missingId;
      }

      id = R.id.reward_rain_root;
      FrameLayout rewardRainRoot = ViewBindings.findChildViewById(rootView, id);
      if (rewardRainRoot == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all four views are found; the cast requires rootView to be a
      // CoordinatorLayout.
      return new DialogNoAdsRewardBinding((CoordinatorLayout) rootView, closeButton,
          rewardCollect, rewardRainRoot, text);
    }
    // For a missing reward_collect, the message is "Missing required view with ID: " plus its
    // package-qualified name ending in "id/reward_collect".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
