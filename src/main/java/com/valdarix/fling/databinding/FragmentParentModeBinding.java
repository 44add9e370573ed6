/*
 * Binds the parent-mode settings layout, whose eleven views include four buttons, two button rows,
 * a toolbar container, guidelines, a barrier and a title. inflate inflates the layout, optionally
 * adds it to a parent, and passes the root to bind. bind resolves each id in a fixed order and
 * returns the holder only if all are found. The first missing id is turned into its resource name
 * and thrown as a NullPointerException, so callers never get a partial binding. The root is cast
 * to ConstraintLayout, which the layout's top element must be.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentParentModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierLayoutButtons;

  @NonNull
  public final MaterialButton btnChangePasswordParentMode;

  @NonNull
  public final MaterialButton btnEnableParentMode;

  @NonNull
  public final MaterialButton btnMaybeLater;

  @NonNull
  public final MaterialButton btnTurnOnNow;

  @NonNull
  public final FrameLayout containerToolbar;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutOnboardingButtons;

  @NonNull
  public final TextView titleParentMode;

  private FragmentParentModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierLayoutButtons,
      @NonNull MaterialButton btnChangePasswordParentMode,
      @NonNull MaterialButton btnEnableParentMode, @NonNull MaterialButton btnMaybeLater,
      @NonNull MaterialButton btnTurnOnNow, @NonNull FrameLayout containerToolbar,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutOnboardingButtons,
      @NonNull TextView titleParentMode) {
    this.rootView = rootView;
    this.barrierLayoutButtons = barrierLayoutButtons;
    this.btnChangePasswordParentMode = btnChangePasswordParentMode;
    this.btnEnableParentMode = btnEnableParentMode;
    this.btnMaybeLater = btnMaybeLater;
    this.btnTurnOnNow = btnTurnOnNow;
    this.containerToolbar = containerToolbar;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.layoutButtons = layoutButtons;
    this.layoutOnboardingButtons = layoutOnboardingButtons;
    this.titleParentMode = titleParentMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; attachment is done by the addView below, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_parent_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so on a missing view the root stays in parent while the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static FragmentParentModeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Writing id before every lookup means a break leaves id naming the failed view; falling
    // through to the return means all eleven were found.
    missingId: {
      id = R.id.barrier_layout_buttons;
      // findChildViewById yields null for an absent id, which takes the break. A view of the wrong
      // class under the id throws ClassCastException at this assignment instead.
      Barrier barrierLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierLayoutButtons == null) {
        break missingId;
      }

      id = R.id.btn_change_password_parent_mode;
      MaterialButton btnChangePasswordParentMode = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePasswordParentMode == null) {
        break missingId;
      }

      id = R.id.btn_enable_parent_mode;
      MaterialButton btnEnableParentMode = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableParentMode == null) {
        break missingId;
      }

      id = R.id.btn_maybe_later;
      MaterialButton btnMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (btnMaybeLater == null) {
        break missingId;
      }

      id = R.id.btn_turn_on_now;
      MaterialButton btnTurnOnNow = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnNow == null) {
        break missingId;
      }

      id = R.id.container_toolbar;
      FrameLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

      // guideline_end and guideline_start are also required by the other parent-mode layouts; each
      // binding resolves them only inside its own root, so they do not clash.
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_onboarding_buttons;
      LinearLayout layoutOnboardingButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnboardingButtons == null) {
        break missingId;
      }

      id = R.id.title_parent_mode;
      TextView titleParentMode = ViewBindings.findChildViewById(rootView, id);
      if (titleParentMode == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout's root is another
      // type, even after every child lookup succeeded.
      return new FragmentParentModeBinding((ConstraintLayout) rootView, barrierLayoutButtons,
          btnChangePasswordParentMode, btnEnableParentMode, btnMaybeLater, btnTurnOnNow,
          containerToolbar, guidelineEnd, guidelineStart, layoutButtons, layoutOnboardingButtons,
          titleParentMode);
    }
    // Reached only through a break. The message names just the first missing view; for example, if
    // btn_maybe_later and title_parent_mode are both absent, only btn_maybe_later is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
