/*
 * Binds the fragment_profile layout, whose FrameLayout root holds a progress bar, a constraint
 * barrier, many LinearLayout rows, two switches, two buttons, a close button, the version text and
 * two included blocks that get their own binding types. Layouts are created through inflate, which
 * always ends in bind, and bind can also wrap a tree inflated elsewhere. bind looks up each child
 * by id in declaration order and wraps each of the two block views in its own binding as soon as
 * it is found. It builds the object only after the last lookup succeeds, and on the first missing
 * id it throws, naming that id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar authLoad;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet bind still requires it by id like
   * every other child.
   */
  @NonNull
  public final Barrier barrierAuth;

  /**
   * Holds a nested binding rather than a view. The views of that block are reached through this
   * object.
   */
  @NonNull
  public final BlockAuthMethodsBinding blockAuthMethods;

  @NonNull
  public final MaterialButton btnDeleteAcc;

  @NonNull
  public final MaterialButton btnLogOut;

  @NonNull
  public final LinearLayout buttonsLogout;

  @NonNull
  public final BlockProfileDebugToolsBinding debugBlock;

  @NonNull
  public final LinearLayout noAds;

  @NonNull
  public final LinearLayout profileCancelSubs;

  @NonNull
  public final LinearLayout profileClearCache;

  /**
   * The same object as the private rootView and as the result of getRoot. It is never looked up by
   * id.
   */
  @NonNull
  public final FrameLayout profileContainer;

  @NonNull
  public final LinearLayout profileEditPreferences;

  @NonNull
  public final ImageButton profileFragmentCloseButton;

  /**
   * Despite the name, this is a LinearLayout found below the root, not the root itself, which is
   * profileContainer.
   */
  @NonNull
  public final LinearLayout profileFragmentRoot;

  @NonNull
  public final LinearLayout profileLanguage;

  @NonNull
  public final LinearLayout profileManagePrivacy;

  @NonNull
  public final SwitchMaterial profileMatureContentSwitch;

  @NonNull
  public final SwitchMaterial profileMaturePushNotificationSwitch;

  @NonNull
  public final LinearLayout profileParentMode;

  @NonNull
  public final LinearLayout profilePrivacyPolicy;

  @NonNull
  public final LinearLayout profileSupport;

  @NonNull
  public final LinearLayout profileTermsOfUse;

  @NonNull
  public final LinearLayout profileVersionItem;

  @NonNull
  public final TextView profileVersionText;

  /**
   * Takes the two block bindings already built by bind, not their raw views. Many parameters share
   * the LinearLayout type, so the argument order in bind must match this list exactly, because
   * swapped arguments would still compile.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar authLoad,
      @NonNull Barrier barrierAuth, @NonNull BlockAuthMethodsBinding blockAuthMethods,
      @NonNull MaterialButton btnDeleteAcc, @NonNull MaterialButton btnLogOut,
      @NonNull LinearLayout buttonsLogout, @NonNull BlockProfileDebugToolsBinding debugBlock,
      @NonNull LinearLayout noAds, @NonNull LinearLayout profileCancelSubs,
      @NonNull LinearLayout profileClearCache, @NonNull FrameLayout profileContainer,
      @NonNull LinearLayout profileEditPreferences,
      @NonNull ImageButton profileFragmentCloseButton, @NonNull LinearLayout profileFragmentRoot,
      @NonNull LinearLayout profileLanguage, @NonNull LinearLayout profileManagePrivacy,
      @NonNull SwitchMaterial profileMatureContentSwitch,
      @NonNull SwitchMaterial profileMaturePushNotificationSwitch,
      @NonNull LinearLayout profileParentMode, @NonNull LinearLayout profilePrivacyPolicy,
      @NonNull LinearLayout profileSupport, @NonNull LinearLayout profileTermsOfUse,
      @NonNull LinearLayout profileVersionItem, @NonNull TextView profileVersionText) {
    this.rootView = rootView;
    this.authLoad = authLoad;
    this.barrierAuth = barrierAuth;
    this.blockAuthMethods = blockAuthMethods;
    this.btnDeleteAcc = btnDeleteAcc;
    this.btnLogOut = btnLogOut;
    this.buttonsLogout = buttonsLogout;
    this.debugBlock = debugBlock;
    this.noAds = noAds;
    this.profileCancelSubs = profileCancelSubs;
    this.profileClearCache = profileClearCache;
    this.profileContainer = profileContainer;
    this.profileEditPreferences = profileEditPreferences;
    this.profileFragmentCloseButton = profileFragmentCloseButton;
    this.profileFragmentRoot = profileFragmentRoot;
    this.profileLanguage = profileLanguage;
    this.profileManagePrivacy = profileManagePrivacy;
    this.profileMatureContentSwitch = profileMatureContentSwitch;
    this.profileMaturePushNotificationSwitch = profileMaturePushNotificationSwitch;
    this.profileParentMode = profileParentMode;
    this.profilePrivacyPolicy = profilePrivacyPolicy;
    this.profileSupport = profileSupport;
    this.profileTermsOfUse = profileTermsOfUse;
    this.profileVersionItem = profileVersionItem;
    this.profileVersionText = profileVersionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so layout attributes on the root that
    // need a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's FrameLayout, which bind
    // needs. A non-null parent still gives it matching layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this line throws NullPointerException before
      // any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that returns null jumps past the return to the error code, with id left at the id
    // that failed, and the lookups after it are never tried.
    missingId: {
      id = R.id.auth_load;
      ProgressBar authLoad = ViewBindings.findChildViewById(rootView, id);
      if (authLoad == null) {
        break missingId;
      }

      id = R.id.barrier_auth;
      Barrier barrierAuth = ViewBindings.findChildViewById(rootView, id);
      if (barrierAuth == null) {
        break missingId;
      }

      id = R.id.block_auth_methods;
      // Fetched as a plain View because the found view is the root of an included block, which the
      // matching binding type wraps on the next step.
      View blockAuthMethods = ViewBindings.findChildViewById(rootView, id);
      if (blockAuthMethods == null) {
        break missingId;
      }
      // The block is wrapped before the next lookup, so any exception thrown by this bind comes
      // ahead of the checks for views later in the list.
      BlockAuthMethodsBinding binding_blockAuthMethods = BlockAuthMethodsBinding.bind(blockAuthMethods);

      id = R.id.btn_delete_acc;
      MaterialButton btnDeleteAcc = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAcc == null) {
        break missingId;
      }

      id = R.id.btn_log_out;
      MaterialButton btnLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOut == null) {
        break missingId;
      }

      id = R.id.buttons_logout;
      LinearLayout buttonsLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLogout == null) {
        break missingId;
      }

      id = R.id.debug_block;
      View debugBlock = ViewBindings.findChildViewById(rootView, id);
      if (debugBlock == null) {
        break missingId;
      }
      // Follows the same pattern as the auth block: find the block root, then wrap it in its
      // binding.
      BlockProfileDebugToolsBinding binding_debugBlock = BlockProfileDebugToolsBinding.bind(debugBlock);

      id = R.id.no_ads;
      LinearLayout noAds = ViewBindings.findChildViewById(rootView, id);
      if (noAds == null) {
        break missingId;
      }

      id = R.id.profile_cancel_subs;
      LinearLayout profileCancelSubs = ViewBindings.findChildViewById(rootView, id);
      if (profileCancelSubs == null) {
        break missingId;
      }

      id = R.id.profile_clear_cache;
      LinearLayout profileClearCache = ViewBindings.findChildViewById(rootView, id);
      if (profileClearCache == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast instead of looked up and gets no null
      // check. A root that is not a FrameLayout throws ClassCastException here, after the first
      // ten lookups have passed.
      FrameLayout profileContainer = (FrameLayout) rootView;

      id = R.id.profile_edit_preferences;
      LinearLayout profileEditPreferences = ViewBindings.findChildViewById(rootView, id);
      if (profileEditPreferences == null) {
        break missingId;
      }

      id = R.id.profile_fragment_close_button;
      ImageButton profileFragmentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentCloseButton == null) {
        break missingId;
      }

      id = R.id.profile_fragment_root;
      LinearLayout profileFragmentRoot = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentRoot == null) {
        break missingId;
      }

      id = R.id.profile_language;
      LinearLayout profileLanguage = ViewBindings.findChildViewById(rootView, id);
      if (profileLanguage == null) {
        break missingId;
      }

      id = R.id.profile_manage_privacy;
      LinearLayout profileManagePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (profileManagePrivacy == null) {
        break missingId;
      }

      id = R.id.profile_mature_content_switch;
      SwitchMaterial profileMatureContentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (profileMatureContentSwitch == null) {
        break missingId;
      }

      id = R.id.profile_mature_push_notification_switch;
      SwitchMaterial profileMaturePushNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (profileMaturePushNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.profile_parent_mode;
      LinearLayout profileParentMode = ViewBindings.findChildViewById(rootView, id);
      if (profileParentMode == null) {
        break missingId;
      }

      id = R.id.profile_privacy_policy;
      LinearLayout profilePrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (profilePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.profile_support;
      LinearLayout profileSupport = ViewBindings.findChildViewById(rootView, id);
      if (profileSupport == null) {
        break missingId;
      }

      id = R.id.profile_terms_of_use;
      LinearLayout profileTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (profileTermsOfUse == null) {
        break missingId;
      }

      id = R.id.profile_version_item;
      LinearLayout profileVersionItem = ViewBindings.findChildViewById(rootView, id);
      if (profileVersionItem == null) {
        break missingId;
      }

      id = R.id.profile_version_text;
      TextView profileVersionText = ViewBindings.findChildViewById(rootView, id);
      if (profileVersionText == null) {
        break missingId;
      }

      // Reached only once all 23 id lookups have succeeded. The root is cast again here, which
      // cannot fail once the earlier cast has passed.
      return new FragmentProfileBinding((FrameLayout) rootView, authLoad, barrierAuth,
          binding_blockAuthMethods, btnDeleteAcc, btnLogOut, buttonsLogout, binding_debugBlock,
          noAds, profileCancelSubs, profileClearCache, profileContainer, profileEditPreferences,
          profileFragmentCloseButton, profileFragmentRoot, profileLanguage, profileManagePrivacy,
          profileMatureContentSwitch, profileMaturePushNotificationSwitch, profileParentMode,
          profilePrivacyPolicy, profileSupport, profileTermsOfUse, profileVersionItem,
          profileVersionText);
    }
    // For example, if the version text is the only view absent, id is R.id.profile_version_text
    // and the message ends in :id/profile_version_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
