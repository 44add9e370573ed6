/*
 * Binds the dialog_crystal_reward layout, whose root is a CoordinatorLayout, to four typed child
 * views. inflate builds the tree and delegates to bind, which looks the children up in a fixed
 * order and either builds the binding or throws, naming the first missing id.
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

public final class DialogCrystalRewardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under R.id.close_button and typed ImageView here. Other bindings in this package bind
   * that same id as other view types, so the type follows each layout, not the id.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton crystalRewardCollect;

  /**
   * A FrameLayout child, distinct from rootView, which is the CoordinatorLayout at the top of the
   * tree.
   */
  @NonNull
  public final FrameLayout crystalRewardRainRoot;

  @NonNull
  public final TextView text;

  private DialogCrystalRewardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeButton, @NonNull MaterialButton crystalRewardCollect,
      @NonNull FrameLayout crystalRewardRainRoot, @NonNull TextView text) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.crystalRewardCollect = crystalRewardCollect;
    this.crystalRewardRainRoot = crystalRewardRainRoot;
    this.text = text;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCrystalRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCrystalRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_crystal_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCrystalRewardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the missing view. For
    // example, with text absent and the other three present, the message names R.id.text.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.crystal_reward_collect;
      MaterialButton crystalRewardCollect = ViewBindings.findChildViewById(rootView, id);
      if (crystalRewardCollect == null) {
        break missingId;
      }

      id = R.id.crystal_reward_rain_root;
      FrameLayout crystalRewardRainRoot = ViewBindings.findChildViewById(rootView, id);
      if (crystalRewardRainRoot == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout throws ClassCastException if bind is handed a root of another
      // type.
      return new DialogCrystalRewardBinding((CoordinatorLayout) rootView, closeButton,
          crystalRewardCollect, crystalRewardRainRoot, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
