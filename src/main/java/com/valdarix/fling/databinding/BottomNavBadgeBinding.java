/*
 * Binds the two badge views of the bottom_nav_badge layout, a CardView background and a TextView
 * label. Unlike the other bindings, inflate puts the layout's views straight into a required
 * parent and then binds that parent, so the parent itself becomes the root.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class BottomNavBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView bgBadge;

  @NonNull
  public final TextView menuItemBadge;

  private BottomNavBadgeBinding(@NonNull View rootView, @NonNull CardView bgBadge,
      @NonNull TextView menuItemBadge) {
    this.rootView = rootView;
    this.bgBadge = bgBadge;
    this.menuItemBadge = menuItemBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces @NonNull at run time, failing early with the message "parent" instead of later
    // during inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views land directly inside it
    // and bind can find them there.
    inflater.inflate(R.layout.bottom_nav_badge, parent);
    return bind(parent);
  }

  /**
   * rootView is kept as a plain View with no cast, so any container that holds both ids can be
   * bound.
   */
  @NonNull
  public static BottomNavBadgeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_badge;
      CardView bgBadge = ViewBindings.findChildViewById(rootView, id);
      if (bgBadge == null) {
        break missingId;
      }

      id = R.id.menu_item_badge;
      TextView menuItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuItemBadge == null) {
        break missingId;
      }

      return new BottomNavBadgeBinding(rootView, bgBadge, menuItemBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
