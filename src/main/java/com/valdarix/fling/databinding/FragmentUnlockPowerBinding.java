/*
 * Gives typed references to the views of the unlock-power paywall layout. inflate creates the tree
 * from the layout and hands it to bind. bind looks up each required child by id in a fixed order
 * and wraps the two subscription option views, each in its own WidgetFervorSubsBinding. It then
 * passes all references to the private constructor. The root must be a ConstraintLayout, because
 * bind casts it. The first view that is not found stops binding with a NullPointerException naming
 * its id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentUnlockPowerBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, so callers get the root through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelAnyTimeLabel;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MaterialButton continueUnlockPower;

  @NonNull
  public final ImageView imageGotPremium;

  @NonNull
  public final LinearLayout layoutFeaturesPaywall;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final NestedScrollView nestedScrollUnlockPower;

  /**
   * subsWeek and subsYear share one binding type, but each wraps a separate view found under its
   * own id, so they are independent instances.
   */
  @NonNull
  public final WidgetFervorSubsBinding subsWeek;

  @NonNull
  public final WidgetFervorSubsBinding subsYear;

  @NonNull
  public final TextView titlePaywall;

  @NonNull
  public final TextView unlockPowerPolicyLabel;

  @NonNull
  public final TextView unlockPowerTermsLabel;

  /**
   * Only stores references; bind is the only caller and has already null-checked each of them.
   */
  private FragmentUnlockPowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelAnyTimeLabel, @NonNull ImageButton closeButton,
      @NonNull MaterialButton continueUnlockPower, @NonNull ImageView imageGotPremium,
      @NonNull LinearLayout layoutFeaturesPaywall, @NonNull MaterialCardView materialCardView,
      @NonNull NestedScrollView nestedScrollUnlockPower, @NonNull WidgetFervorSubsBinding subsWeek,
      @NonNull WidgetFervorSubsBinding subsYear, @NonNull TextView titlePaywall,
      @NonNull TextView unlockPowerPolicyLabel, @NonNull TextView unlockPowerTermsLabel) {
    this.rootView = rootView;
    this.cancelAnyTimeLabel = cancelAnyTimeLabel;
    this.closeButton = closeButton;
    this.continueUnlockPower = continueUnlockPower;
    this.imageGotPremium = imageGotPremium;
    this.layoutFeaturesPaywall = layoutFeaturesPaywall;
    this.materialCardView = materialCardView;
    this.nestedScrollUnlockPower = nestedScrollUnlockPower;
    this.subsWeek = subsWeek;
    this.subsYear = subsYear;
    this.titlePaywall = titlePaywall;
    this.unlockPowerPolicyLabel = unlockPowerPolicyLabel;
    this.unlockPowerTermsLabel = unlockPowerTermsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlockPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root is left detached and is built without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlockPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps root pointing at the layout's own root, which
    // bind needs, rather than at parent.
    View root = inflater.inflate(R.layout.fragment_unlock_power, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlockPowerBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control breaks out here with id still holding that lookup's constant.
    // Example: if subs_year is absent, the week binding has already been built but is discarded,
    // and the message names subs_year.
    missingId: {
      id = R.id.cancel_any_time_label;
      TextView cancelAnyTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnyTimeLabel == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_unlock_power;
      MaterialButton continueUnlockPower = ViewBindings.findChildViewById(rootView, id);
      if (continueUnlockPower == null) {
        break missingId;
      }

      id = R.id.image_got_premium;
      ImageView imageGotPremium = ViewBindings.findChildViewById(rootView, id);
      if (imageGotPremium == null) {
        break missingId;
      }

      id = R.id.layout_features_paywall;
      LinearLayout layoutFeaturesPaywall = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeaturesPaywall == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_unlock_power;
      NestedScrollView nestedScrollUnlockPower = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollUnlockPower == null) {
        break missingId;
      }

      id = R.id.subs_week;
      View subsWeek = ViewBindings.findChildViewById(rootView, id);
      if (subsWeek == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so an absent subscription view breaks out
      // before bind is ever called on it.
      WidgetFervorSubsBinding binding_subsWeek = WidgetFervorSubsBinding.bind(subsWeek);

      id = R.id.subs_year;
      View subsYear = ViewBindings.findChildViewById(rootView, id);
      if (subsYear == null) {
        break missingId;
      }
      WidgetFervorSubsBinding binding_subsYear = WidgetFervorSubsBinding.bind(subsYear);

      id = R.id.title_paywall;
      TextView titlePaywall = ViewBindings.findChildViewById(rootView, id);
      if (titlePaywall == null) {
        break missingId;
      }

      id = R.id.unlock_power_policy_label;
      TextView unlockPowerPolicyLabel = ViewBindings.findChildViewById(rootView, id);
      if (unlockPowerPolicyLabel == null) {
        break missingId;
      }

      id = R.id.unlock_power_terms_label;
      TextView unlockPowerTermsLabel = ViewBindings.findChildViewById(rootView, id);
      if (unlockPowerTermsLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new FragmentUnlockPowerBinding((ConstraintLayout) rootView, cancelAnyTimeLabel,
          closeButton, continueUnlockPower, imageGotPremium, layoutFeaturesPaywall, materialCardView,
          nestedScrollUnlockPower, binding_subsWeek, binding_subsYear, titlePaywall,
          unlockPowerPolicyLabel, unlockPowerTermsLabel);
    }
    // getResourceName gives the package-qualified name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
