/*
 * Binds the sign-in button layout, a MaterialCardView root, to its logo image and label text.
 * inflate creates the tree from R.layout.widget_button_sign_in_google and passes the root to bind.
 * bind looks up logo_button and then text_button, builds the binding only when both are found, and
 * otherwise throws with the first missing id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.card.MaterialCardView;

public final class WidgetButtonSignInGoogleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView logoButton;

  @NonNull
  public final TextView textButton;

  private WidgetButtonSignInGoogleBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView logoButton, @NonNull TextView textButton) {
    this.rootView = rootView;
    this.logoButton = logoButton;
    this.textButton = textButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetButtonSignInGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetButtonSignInGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching stays under this method's control. A non-null parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.widget_button_sign_in_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetButtonSignInGoogleBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below.
    int id;
    missingId: {
      // Because id is updated before each lookup, a break here names logo_button even when
      // text_button is also absent.
      id = R.id.logo_button;
      ImageView logoButton = ViewBindings.findChildViewById(rootView, id);
      if (logoButton == null) {
        break missingId;
      }

      id = R.id.text_button;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so the layout's top element must be one.
      return new WidgetButtonSignInGoogleBinding((MaterialCardView) rootView, logoButton,
          textButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
