/*
 * Gives typed access to the three required children of the fragment_preference layout under its
 * ConstraintLayout root: a description text, a RecyclerView and a MaterialButton. The inflate
 * methods create the view tree and hand it to bind, which resolves each child by id and throws,
 * naming the first one it cannot find.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descPreference;

  @NonNull
  public final RecyclerView recyclerPreference;

  @NonNull
  public final MaterialButton saveChangePreference;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned non-null.
   */
  private FragmentPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descPreference, @NonNull RecyclerView recyclerPreference,
      @NonNull MaterialButton saveChangePreference) {
    this.rootView = rootView;
    this.descPreference = descPreference;
    this.recyclerPreference = recyclerPreference;
    this.saveChangePreference = saveChangePreference;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's own root even when a parent is
    // given. The parent only contributes layout params, and addView below attaches the root when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order description, list, button. The first null leaves the block with id
    // set to that view's id, so each failure names exactly one missing view.
    missingId: {
      id = R.id.desc_preference;
      TextView descPreference = ViewBindings.findChildViewById(rootView, id);
      if (descPreference == null) {
        break missingId;
      }

      id = R.id.recycler_preference;
      RecyclerView recyclerPreference = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPreference == null) {
        break missingId;
      }

      id = R.id.save_change_preference;
      MaterialButton saveChangePreference = ViewBindings.findChildViewById(rootView, id);
      if (saveChangePreference == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than with
      // the missing-view error.
      return new FragmentPreferenceBinding((ConstraintLayout) rootView, descPreference,
          recyclerPreference, saveChangePreference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
