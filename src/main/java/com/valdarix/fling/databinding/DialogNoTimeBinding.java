/*
 * Binds the dialog_no_time layout, rooted in a ConstraintLayout, to six typed child views,
 * including a toolbar and a FragmentContainerView. inflate builds the tree and hands the root to
 * bind, which resolves each child by ID in turn. bind constructs the binding only if every child
 * is present; otherwise it throws with the name of the missing ID.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.appbar.MaterialToolbar;

@SuppressWarnings("deprecation")
public final class DialogNoTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableText;

  @NonNull
  public final ImageView closeButton;

  /**
   * Only the container view is held; bind does nothing with any fragment the container hosts.
   */
  @NonNull
  public final FragmentContainerView freeBalanceFragmentContainerView;

  @NonNull
  public final TextView getMore;

  @NonNull
  public final LinearLayoutCompat linearAvailable;

  @NonNull
  public final MaterialToolbar toolbar;

  private DialogNoTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableText, @NonNull ImageView closeButton,
      @NonNull FragmentContainerView freeBalanceFragmentContainerView, @NonNull TextView getMore,
      @NonNull LinearLayoutCompat linearAvailable, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.availableText = availableText;
    this.closeButton = closeButton;
    this.freeBalanceFragmentContainerView = freeBalanceFragmentContainerView;
    this.getMore = getMore;
    this.linearAvailable = linearAvailable;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself: parent, when non-null, only supplies layout
   * params, and addView attaches the root when attachToParent is true.
   */
  @NonNull
  public static DialogNoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_no_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoTimeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break out of missingId, it names the view that
    // could not be found.
    int id;
    missingId: {
      id = R.id.available_text;
      TextView availableText = ViewBindings.findChildViewById(rootView, id);
      if (availableText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The FragmentContainerView is located like any other child, so it must already exist in the
      // inflated tree for bind to continue.
      id = R.id.free_balance_fragment_container_view;
      FragmentContainerView freeBalanceFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (freeBalanceFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.get_more;
      TextView getMore = ViewBindings.findChildViewById(rootView, id);
      if (getMore == null) {
        break missingId;
      }

      id = R.id.linear_available;
      LinearLayoutCompat linearAvailable = ViewBindings.findChildViewById(rootView, id);
      if (linearAvailable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException when
      // rootView is not a ConstraintLayout.
      return new DialogNoTimeBinding((ConstraintLayout) rootView, availableText, closeButton,
          freeBalanceFragmentContainerView, getMore, linearAvailable, toolbar);
    }
    // A missing toolbar, for example, yields "Missing required view with ID: " followed by the
    // package-qualified name ending in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
