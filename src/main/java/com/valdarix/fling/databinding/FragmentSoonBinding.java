/*
 * Wraps the inflated fragment_soon layout, giving typed, non-null access to its LinearLayout root,
 * the toolbar, the items RecyclerView and the get-started MaterialButton. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up each child by id and either builds
 * the binding or throws, naming the first id it could not find. The fields are final and set only
 * in the private constructor, so a binding never changes which views it points to.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdarix.fling.R;

/**
 * Binds fragment_soon: the toolbar, the list of coming books and the get-started button.
 */
public final class FragmentSoonBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to LinearLayout, so if the layout's root
   * type changes, bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton soonGetStartedButton;

  @NonNull
  public final RecyclerView soonItemsRecycler;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSoonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton soonGetStartedButton, @NonNull RecyclerView soonItemsRecycler,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.soonGetStartedButton = soonGetStartedButton;
    this.soonItemsRecycler = soonItemsRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from. The root's own
    // width and height attributes are therefore not resolved until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater create layout params that
    // suit that parent's type, without adding the view to it.
    View root = inflater.inflate(R.layout.fragment_soon, parent, false);
    // attachToParent true requires a non-null parent; the inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run in the order button, recycler, toolbar. If several views are missing, only the
      // first in this order is reported; for example, if both the recycler and the toolbar are
      // absent, the message names soon_items_recycler.
      id = R.id.soon_get_started_button;
      MaterialButton soonGetStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (soonGetStartedButton == null) {
        break missingId;
      }

      id = R.id.soon_items_recycler;
      RecyclerView soonItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (soonItemsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSoonBinding((LinearLayout) rootView, soonGetStartedButton,
          soonItemsRecycler, toolbar);
    }
    // The message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
