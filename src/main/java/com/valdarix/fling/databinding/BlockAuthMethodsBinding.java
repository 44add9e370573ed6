/*
 * Binds the block_auth_methods layout: a ConstraintLayout root holding two ShapeableImageViews, a
 * nested Google sign-in widget, a LinearLayout and a title TextView. inflate creates the views and
 * passes the detached root to bind. bind finds each required child by id under that root and
 * either returns a complete binding or throws, naming the first id it could not find. The nested
 * widget is stored as its own binding, built from the view that was found.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class BlockAuthMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView authApple;

  @NonNull
  public final ShapeableImageView authFacebook;

  /**
   * Holds a binding for the included widget, not the raw View, and that widget's children are
   * reached through this object.
   */
  @NonNull
  public final WidgetButtonSignInGoogleBinding authGoogle;

  @NonNull
  public final LinearLayout methodsAuth;

  @NonNull
  public final TextView titleAuth;

  private BlockAuthMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView authApple, @NonNull ShapeableImageView authFacebook,
      @NonNull WidgetButtonSignInGoogleBinding authGoogle, @NonNull LinearLayout methodsAuth,
      @NonNull TextView titleAuth) {
    this.rootView = rootView;
    this.authApple = authApple;
    this.authFacebook = authFacebook;
    this.authGoogle = authGoogle;
    this.methodsAuth = methodsAuth;
    this.titleAuth = titleAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAuthMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAuthMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of parent, and parent, if given,
    // only supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.block_auth_methods, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAuthMethodsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run in a fixed order: auth_apple, auth_facebook, auth_google, methods_auth,
    // title_auth. For example, with both auth_facebook and title_auth absent, id is left at
    // auth_facebook and only that one is reported.
    missingId: {
      id = R.id.auth_apple;
      ShapeableImageView authApple = ViewBindings.findChildViewById(rootView, id);
      if (authApple == null) {
        break missingId;
      }

      id = R.id.auth_facebook;
      ShapeableImageView authFacebook = ViewBindings.findChildViewById(rootView, id);
      if (authFacebook == null) {
        break missingId;
      }

      id = R.id.auth_google;
      View authGoogle = ViewBindings.findChildViewById(rootView, id);
      if (authGoogle == null) {
        break missingId;
      }
      // Built before methods_auth and title_auth are checked, so anything
      // WidgetButtonSignInGoogleBinding.bind throws surfaces before a later missing id could be
      // reported.
      WidgetButtonSignInGoogleBinding binding_authGoogle = WidgetButtonSignInGoogleBinding.bind(authGoogle);

      id = R.id.methods_auth;
      LinearLayout methodsAuth = ViewBindings.findChildViewById(rootView, id);
      if (methodsAuth == null) {
        break missingId;
      }

      id = R.id.title_auth;
      TextView titleAuth = ViewBindings.findChildViewById(rootView, id);
      if (titleAuth == null) {
        break missingId;
      }

      // Only reached when all five lookups found a view. The root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new BlockAuthMethodsBinding((ConstraintLayout) rootView, authApple, authFacebook,
          binding_authGoogle, methodsAuth, titleAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
