/*
 * Holds typed references to the views of the fragment_on_boarding_auth_start layout. Inflating or
 * binding an existing root both end in bind, which checks five required ids in order and either
 * builds the instance or throws a NullPointerException that names the first absent one.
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

/**
 * Instances come only from bind, so each public field is a resolved, non-null view.
 */
public final class FragmentOnBoardingAuthStartBinding implements ViewBinding {
  /**
   * bind casts the root it is given to ConstraintLayout, so this field is always that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAuthGotIt;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextView stayAnonymous;

  @NonNull
  public final TextView warningSavingData;

  private FragmentOnBoardingAuthStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAuthGotIt, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull TextView stayAnonymous,
      @NonNull TextView warningSavingData) {
    this.rootView = rootView;
    this.btnAuthGotIt = btnAuthGotIt;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.stayAnonymous = stayAnonymous;
    this.warningSavingData = warningSavingData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingAuthStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingAuthStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs; the optional
    // attach happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_on_boarding_auth_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingAuthStartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any null lookup into a jump to the error path below, with id
    // recording which lookup failed.
    missingId: {
      id = R.id.btn_auth_got_it;
      // The lookup result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of reaching the missing-id path.
      MaterialButton btnAuthGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthGotIt == null) {
        break missingId;
      }

      id = R.id.guideline_begin;
      Guideline guidelineBegin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.stay_anonymous;
      TextView stayAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (stayAnonymous == null) {
        break missingId;
      }

      id = R.id.warning_saving_data;
      TextView warningSavingData = ViewBindings.findChildViewById(rootView, id);
      if (warningSavingData == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new FragmentOnBoardingAuthStartBinding((ConstraintLayout) rootView, btnAuthGotIt,
          guidelineBegin, guidelineEnd, stayAnonymous, warningSavingData);
    }
    // For example, if both stay_anonymous and warning_saving_data are absent, id still holds
    // stay_anonymous because it is checked first, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
