/*
 * Binds the views of a snackbar-style notification item: a close button, two text lines and a
 * background image inside a ConstraintLayout root. inflate builds the tree and calls bind. bind
 * finds each view by id among the root's descendants and throws a NullPointerException naming the
 * first id it cannot find. A returned binding therefore has every field set.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class ItemSnackbarSideToolbarBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView notificationSubtext;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final AppCompatImageView snackbarBg;

  private ItemSnackbarSideToolbarBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull TextView notificationSubtext,
      @NonNull TextView notificationText, @NonNull AppCompatImageView snackbarBg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.notificationSubtext = notificationSubtext;
    this.notificationText = notificationText;
    this.snackbarBg = snackbarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnackbarSideToolbarBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attach, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnackbarSideToolbarBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_snackbar_side_toolbar_big, parent, false);
    if (attachToParent) {
      // The root is attached only here, after being inflated with false; parent must be non-null
      // when attachToParent is true, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnackbarSideToolbarBigBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this label leaves id at the failed lookup. Example: if notification_text is
    // absent, btn_close and notification_subtext were found before it, and the message names
    // notification_text.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.notification_subtext;
      TextView notificationSubtext = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtext == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.snackbar_bg;
      AppCompatImageView snackbarBg = ViewBindings.findChildViewById(rootView, id);
      if (snackbarBg == null) {
        break missingId;
      }

      return new ItemSnackbarSideToolbarBigBinding((ConstraintLayout) rootView, btnClose,
          notificationSubtext, notificationText, snackbarBg);
    }
    // Reached only after a break, because a full set of views returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
