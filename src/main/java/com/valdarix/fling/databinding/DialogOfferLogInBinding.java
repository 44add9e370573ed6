/*
 * Binds the dialog_offer_log_in layout, whose root is a CardView, to six typed child views.
 * inflate creates the view tree and passes its root to bind, which looks up each child by ID. bind
 * stops at the first child not found and throws with its resource name; otherwise it builds the
 * binding through the private constructor.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("deprecation")
public final class DialogOfferLogInBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a ShapeableImageView, so a view of any other type under auth_google fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView authGoogle;

  @NonNull
  public final TextView authLater;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView descDialog;

  @NonNull
  public final LinearLayout methodsAuth;

  @NonNull
  public final TextView titleDialog;

  private DialogOfferLogInBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView authGoogle, @NonNull TextView authLater,
      @NonNull ImageButton btnClose, @NonNull TextView descDialog,
      @NonNull LinearLayout methodsAuth, @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.authGoogle = authGoogle;
    this.authLater = authLater;
    this.btnClose = btnClose;
    this.descDialog = descDialog;
    this.methodsAuth = methodsAuth;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfferLogInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater keeps the root detached while still letting parent shape its
   * layout params; addView attaches it only when attachToParent is true.
   */
  @NonNull
  public static DialogOfferLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_offer_log_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfferLogInBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the ID left after a break is that of the missing view.
    int id;
    missingId: {
      id = R.id.auth_google;
      ShapeableImageView authGoogle = ViewBindings.findChildViewById(rootView, id);
      if (authGoogle == null) {
        break missingId;
      }

      id = R.id.auth_later;
      TextView authLater = ViewBindings.findChildViewById(rootView, id);
      if (authLater == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.desc_dialog;
      TextView descDialog = ViewBindings.findChildViewById(rootView, id);
      if (descDialog == null) {
        break missingId;
      }

      id = R.id.methods_auth;
      LinearLayout methodsAuth = ViewBindings.findChildViewById(rootView, id);
      if (methodsAuth == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // Reached only once all six views are non-null; the cast assumes the inflated root is a
      // CardView.
      return new DialogOfferLogInBinding((CardView) rootView, authGoogle, authLater, btnClose,
          descDialog, methodsAuth, titleDialog);
    }
    // If methods_auth were missing, the message would end with the package-qualified name from
    // getResourceName, ending in "id/methods_auth".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
