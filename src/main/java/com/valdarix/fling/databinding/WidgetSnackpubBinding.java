/*
 * Binds the widget_snackpub layout, whose root is a FlingSnackpubRootLayout, to a close
 * ImageButton and to subtitle and title TextViews. inflate builds the view tree, then delegates to
 * bind, and bind can also wrap a tree the caller already holds. Lookups go close_button, subtitle,
 * title, and the first one not found ends bind with a NullPointerException naming that id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.valdarix.fling.widget.FlingSnackpubRootLayout;

public final class WidgetSnackpubBinding implements ViewBinding {
  @NonNull
  private final FlingSnackpubRootLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private. bind is the only caller and passes views it has already checked for null.
   */
  private WidgetSnackpubBinding(@NonNull FlingSnackpubRootLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FlingSnackpubRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSnackpubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSnackpubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_snackpub, parent, false);
    // The inflate above never attaches; parent.addView here does the attaching, and throws
    // NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSnackpubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast throws ClassCastException for any
      // root that is not a FlingSnackpubRootLayout.
      return new WidgetSnackpubBinding((FlingSnackpubRootLayout) rootView, closeButton, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
