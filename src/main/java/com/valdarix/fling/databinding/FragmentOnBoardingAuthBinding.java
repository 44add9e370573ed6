/*
 * Binds the child views of the fragment_on_boarding_auth layout to typed final fields so callers
 * reach them without repeated lookups. Callers either use one of the inflate overloads, which end
 * in bind, or pass an already inflated root straight to bind. bind resolves each required child by
 * id in a fixed order and builds the instance only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The block_auth_methods child is wrapped in its
 * own BlockAuthMethodsBinding, so its inner views are reached through that object.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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
 * Every view field is non-null once an instance exists, because the constructor is private and
 * bind reaches it only after every lookup succeeded.
 */
public final class FragmentOnBoardingAuthBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authBenefits;

  @NonNull
  public final ProgressBar authLoad;

  @NonNull
  public final BlockAuthMethodsBinding blockAuthMethods;

  @NonNull
  public final MaterialButton btnLogInLater;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextView saveProgress;

  private FragmentOnBoardingAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authBenefits, @NonNull ProgressBar authLoad,
      @NonNull BlockAuthMethodsBinding blockAuthMethods, @NonNull MaterialButton btnLogInLater,
      @NonNull Guideline guidelineBegin, @NonNull Guideline guidelineEnd,
      @NonNull TextView saveProgress) {
    this.rootView = rootView;
    this.authBenefits = authBenefits;
    this.authLoad = authLoad;
    this.blockAuthMethods = blockAuthMethods;
    this.btnLogInLater = btnLogInLater;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.saveProgress = saveProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root instead of the
    // parent; a given parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_on_boarding_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingAuthBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just tried,
    // which skips the return and reaches the throw.
    missingId: {
      id = R.id.auth_benefits;
      TextView authBenefits = ViewBindings.findChildViewById(rootView, id);
      if (authBenefits == null) {
        break missingId;
      }

      id = R.id.auth_load;
      ProgressBar authLoad = ViewBindings.findChildViewById(rootView, id);
      if (authLoad == null) {
        break missingId;
      }

      id = R.id.block_auth_methods;
      View blockAuthMethods = ViewBindings.findChildViewById(rootView, id);
      if (blockAuthMethods == null) {
        break missingId;
      }
      BlockAuthMethodsBinding binding_blockAuthMethods = BlockAuthMethodsBinding.bind(blockAuthMethods);

      id = R.id.btn_log_in_later;
      MaterialButton btnLogInLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLogInLater == null) {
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

      id = R.id.save_progress;
      TextView saveProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveProgress == null) {
        break missingId;
      }

      return new FragmentOnBoardingAuthBinding((ConstraintLayout) rootView, authBenefits, authLoad,
          binding_blockAuthMethods, btnLogInLater, guidelineBegin, guidelineEnd, saveProgress);
    }
    // getResourceName gives the full package:id/entry name, so a missing auth_load view produces a
    // message ending in id/auth_load.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
