/*
 * Holds typed references to the views of the block_profile_debug_tools layout: a root
 * ConstraintLayout, twelve buttons, a text view and a Flow helper. Callers either inflate the
 * layout through one of the two inflate overloads, both of which end in bind, or call bind on a
 * tree they inflated themselves. bind looks up every child by id in a fixed order and builds the
 * instance only when all fourteen are present; otherwise it throws, naming the first absent id.
 * The fields are final and set once, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class BlockProfileDebugToolsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button debugAddCrystals;

  @NonNull
  public final Button debugAddTime;

  @NonNull
  public final Button debugAppReview;

  @NonNull
  public final Button debugChangePremiumStatus;

  @NonNull
  public final Button debugRefreshRemoteConfig;

  @NonNull
  public final Button debugRemoveCrystals;

  @NonNull
  public final Button debugRemoveTime;

  @NonNull
  public final Button debugScreenCastStatus;

  @NonNull
  public final Button debugShowAdsDebug;

  @NonNull
  public final Button debugShowPremiumRecieve;

  @NonNull
  public final Button debugShowRecieveCrystal;

  @NonNull
  public final Button debugShowSplashRecommendations;

  @NonNull
  public final TextView debugText;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references; bind requires it
   * just like the buttons, so a layout without it fails to bind.
   */
  @NonNull
  public final Flow flowView;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private BlockProfileDebugToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button debugAddCrystals, @NonNull Button debugAddTime,
      @NonNull Button debugAppReview, @NonNull Button debugChangePremiumStatus,
      @NonNull Button debugRefreshRemoteConfig, @NonNull Button debugRemoveCrystals,
      @NonNull Button debugRemoveTime, @NonNull Button debugScreenCastStatus,
      @NonNull Button debugShowAdsDebug, @NonNull Button debugShowPremiumRecieve,
      @NonNull Button debugShowRecieveCrystal, @NonNull Button debugShowSplashRecommendations,
      @NonNull TextView debugText, @NonNull Flow flowView) {
    this.rootView = rootView;
    this.debugAddCrystals = debugAddCrystals;
    this.debugAddTime = debugAddTime;
    this.debugAppReview = debugAppReview;
    this.debugChangePremiumStatus = debugChangePremiumStatus;
    this.debugRefreshRemoteConfig = debugRefreshRemoteConfig;
    this.debugRemoveCrystals = debugRemoveCrystals;
    this.debugRemoveTime = debugRemoveTime;
    this.debugScreenCastStatus = debugScreenCastStatus;
    this.debugShowAdsDebug = debugShowAdsDebug;
    this.debugShowPremiumRecieve = debugShowPremiumRecieve;
    this.debugShowRecieveCrystal = debugShowRecieveCrystal;
    this.debugShowSplashRecommendations = debugShowSplashRecommendations;
    this.debugText = debugText;
    this.flowView = flowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static BlockProfileDebugToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockProfileDebugToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params for the root. If it
    // were true, inflate would return parent instead of the layout's root, and bind would then
    // cast the wrong view.
    View root = inflater.inflate(R.layout.block_profile_debug_tools, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a ConstraintLayout; a root of another type
   * passes every lookup and then fails at the cast below.
   */
  @NonNull
  public static BlockProfileDebugToolsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.debug_add_crystals;
      // findChildViewById searches the views beneath rootView, so a matching id on the root alone
      // does not count as found.
      Button debugAddCrystals = ViewBindings.findChildViewById(rootView, id);
      if (debugAddCrystals == null) {
        break missingId;
      }

      id = R.id.debug_add_time;
      Button debugAddTime = ViewBindings.findChildViewById(rootView, id);
      if (debugAddTime == null) {
        break missingId;
      }

      id = R.id.debug_app_review;
      Button debugAppReview = ViewBindings.findChildViewById(rootView, id);
      if (debugAppReview == null) {
        break missingId;
      }

      id = R.id.debug_change_premium_status;
      Button debugChangePremiumStatus = ViewBindings.findChildViewById(rootView, id);
      if (debugChangePremiumStatus == null) {
        break missingId;
      }

      id = R.id.debug_refresh_remote_config;
      Button debugRefreshRemoteConfig = ViewBindings.findChildViewById(rootView, id);
      if (debugRefreshRemoteConfig == null) {
        break missingId;
      }

      id = R.id.debug_remove_crystals;
      Button debugRemoveCrystals = ViewBindings.findChildViewById(rootView, id);
      if (debugRemoveCrystals == null) {
        break missingId;
      }

      id = R.id.debug_remove_time;
      Button debugRemoveTime = ViewBindings.findChildViewById(rootView, id);
      if (debugRemoveTime == null) {
        break missingId;
      }

      id = R.id.debug_screen_cast_status;
      Button debugScreenCastStatus = ViewBindings.findChildViewById(rootView, id);
      if (debugScreenCastStatus == null) {
        break missingId;
      }

      id = R.id.debug_show_ads_debug;
      Button debugShowAdsDebug = ViewBindings.findChildViewById(rootView, id);
      if (debugShowAdsDebug == null) {
        break missingId;
      }

      id = R.id.debug_show_premium_recieve;
      Button debugShowPremiumRecieve = ViewBindings.findChildViewById(rootView, id);
      if (debugShowPremiumRecieve == null) {
        break missingId;
      }

      id = R.id.debug_show_recieve_crystal;
      Button debugShowRecieveCrystal = ViewBindings.findChildViewById(rootView, id);
      if (debugShowRecieveCrystal == null) {
        break missingId;
      }

      id = R.id.debug_show_splash_recommendations;
      Button debugShowSplashRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (debugShowSplashRecommendations == null) {
        break missingId;
      }

      id = R.id.debug_text;
      TextView debugText = ViewBindings.findChildViewById(rootView, id);
      if (debugText == null) {
        break missingId;
      }

      id = R.id.flowView;
      Flow flowView = ViewBindings.findChildViewById(rootView, id);
      if (flowView == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new BlockProfileDebugToolsBinding((ConstraintLayout) rootView, debugAddCrystals,
          debugAddTime, debugAppReview, debugChangePremiumStatus, debugRefreshRemoteConfig,
          debugRemoveCrystals, debugRemoveTime, debugScreenCastStatus, debugShowAdsDebug,
          debugShowPremiumRecieve, debugShowRecieveCrystal, debugShowSplashRecommendations,
          debugText, flowView);
    }
    // Turns the numeric id into its full resource name, e.g. "com.valdarix.fling:id/debug_text", so
    // the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
