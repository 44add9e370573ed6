/*
 * Binds the parent-mode-activated screen layout to typed fields for one button, two guidelines and
 * a title. The inflate overloads inflate the layout without attaching it, add it to the parent
 * only on request, then call bind. bind checks the four ids in order and stops at the first one it
 * cannot find, throwing a NullPointerException that names that id. It builds the holder only when
 * all four are present.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentOnboardingParentModeActivatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnParentModeActivatedContinue;

  /**
   * Guidelines are invisible position helpers, but bind still fails if either one is absent from
   * the layout.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView titleParentModeActivated;

  private FragmentOnboardingParentModeActivatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnParentModeActivatedContinue, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView titleParentModeActivated) {
    this.rootView = rootView;
    this.btnParentModeActivatedContinue = btnParentModeActivatedContinue;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.titleParentModeActivated = titleParentModeActivated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingParentModeActivatedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form gives no parent, so the root's layout params from the layout are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingParentModeActivatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; any attachment happens in the addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_parent_mode_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingParentModeActivatedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is updated before each lookup, so a break out of this labelled block leaves it holding
    // the id that returned null.
    missingId: {
      id = R.id.btn_parent_mode_activated_continue;
      // A view found under this id but of a different class fails the assignment with a
      // ClassCastException instead of triggering the missing-view path.
      MaterialButton btnParentModeActivatedContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnParentModeActivatedContinue == null) {
        break missingId;
      }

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

      id = R.id.title_parent_mode_activated;
      TextView titleParentModeActivated = ViewBindings.findChildViewById(rootView, id);
      if (titleParentModeActivated == null) {
        break missingId;
      }

      // Casting the root means the layout's top element must be a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all lookups succeed.
      return new FragmentOnboardingParentModeActivatedBinding((ConstraintLayout) rootView,
          btnParentModeActivatedContinue, guidelineEnd, guidelineStart, titleParentModeActivated);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // For example, if guideline_end is missing, the message names guideline_end and the later two
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
