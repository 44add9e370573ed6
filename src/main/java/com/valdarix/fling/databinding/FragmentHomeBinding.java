/*
 * Binds the fragment_home layout by finding ten required child views under a ConstraintLayout root
 * and storing them as public final fields. The inflate overloads inflate the layout without
 * letting the inflater attach it, optionally add it to the given parent, and then hand the root to
 * bind. bind checks each id in field order and throws a NullPointerException naming the first one
 * it cannot find, so a returned binding never has a null field.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView christmasHat;

  @NonNull
  public final ImageView christmasHatBig;

  /**
   * Only the container views are held; fragments they host are not reached through this binding.
   */
  @NonNull
  public final FragmentContainerView crystalCounterFragmentContainerView;

  @NonNull
  public final FragmentContainerView freeBalanceFragmentContainerView;

  /**
   * A Guideline is a view that draws nothing, yet it is looked up and null-checked like the
   * others, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineShadow;

  @NonNull
  public final RecyclerView homeCatalog;

  @NonNull
  public final CircularProgressIndicator homeLoadingProgress;

  @NonNull
  public final ConstraintLayout layoutFallingView;

  @NonNull
  public final ImageView shadowFallingView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so every instance comes from bind after all ten views passed their null checks.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView christmasHat,
      @NonNull ImageView christmasHatBig,
      @NonNull FragmentContainerView crystalCounterFragmentContainerView,
      @NonNull FragmentContainerView freeBalanceFragmentContainerView,
      @NonNull Guideline guidelineShadow, @NonNull RecyclerView homeCatalog,
      @NonNull CircularProgressIndicator homeLoadingProgress,
      @NonNull ConstraintLayout layoutFallingView, @NonNull ImageView shadowFallingView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.christmasHat = christmasHat;
    this.christmasHatBig = christmasHatBig;
    this.crystalCounterFragmentContainerView = crystalCounterFragmentContainerView;
    this.freeBalanceFragmentContainerView = freeBalanceFragmentContainerView;
    this.guidelineShadow = guidelineShadow;
    this.homeCatalog = homeCatalog;
    this.homeLoadingProgress = homeLoadingProgress;
    this.layoutFallingView = layoutFallingView;
    this.shadowFallingView = shadowFallingView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no container layout parameters until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent serves only to create layout parameters.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent true with a null parent fails on this call, as parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order the fields are declared; with christmas_hat and toolbar both
      // absent, the exception names christmas_hat only.
      ImageView christmasHat = ViewBindings.findChildViewById(rootView, R.id.christmas_hat);
      if (christmasHat == null) {
        id = R.id.christmas_hat;
        break missingId;
      }

      ImageView christmasHatBig = ViewBindings.findChildViewById(rootView, R.id.christmas_hat_big);
      if (christmasHatBig == null) {
        id = R.id.christmas_hat_big;
        break missingId;
      }

      FragmentContainerView crystalCounterFragmentContainerView = ViewBindings.findChildViewById(rootView, R.id.crystal_counter_fragment_container_view);
      if (crystalCounterFragmentContainerView == null) {
        id = R.id.crystal_counter_fragment_container_view;
        break missingId;
      }

      FragmentContainerView freeBalanceFragmentContainerView = ViewBindings.findChildViewById(rootView, R.id.free_balance_fragment_container_view);
      if (freeBalanceFragmentContainerView == null) {
        id = R.id.free_balance_fragment_container_view;
        break missingId;
      }

      Guideline guidelineShadow = ViewBindings.findChildViewById(rootView, R.id.guideline_shadow);
      if (guidelineShadow == null) {
        id = R.id.guideline_shadow;
        break missingId;
      }

      RecyclerView homeCatalog = ViewBindings.findChildViewById(rootView, R.id.home_catalog);
      if (homeCatalog == null) {
        id = R.id.home_catalog;
        break missingId;
      }

      CircularProgressIndicator homeLoadingProgress = ViewBindings.findChildViewById(rootView, R.id.home_loading_progress);
      if (homeLoadingProgress == null) {
        id = R.id.home_loading_progress;
        break missingId;
      }

      ConstraintLayout layoutFallingView = ViewBindings.findChildViewById(rootView, R.id.layout_falling_view);
      if (layoutFallingView == null) {
        id = R.id.layout_falling_view;
        break missingId;
      }

      ImageView shadowFallingView = ViewBindings.findChildViewById(rootView, R.id.shadow_falling_view);
      if (shadowFallingView == null) {
        id = R.id.shadow_falling_view;
        break missingId;
      }

      // The last lookup; reaching the return below means every earlier lookup found its view.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentHomeBinding((ConstraintLayout) rootView, christmasHat, christmasHatBig,
          crystalCounterFragmentContainerView, freeBalanceFragmentContainerView, guidelineShadow,
          homeCatalog, homeLoadingProgress, layoutFallingView, shadowFallingView, toolbar);
    }
    // getResourceName gives the readable id, such as package:id/home_catalog, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
