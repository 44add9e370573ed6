package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * A toolbar whose root is returned by the screens as their toolbar. It hosts the free time
 * balance fragment, which the screens show or hide.
 */
public final class BlockToolbarWithBalanceBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final FragmentContainerView freeBalanceFragmentContainerView;

  private BlockToolbarWithBalanceBinding(@NonNull MaterialToolbar rootView,
      @NonNull FragmentContainerView freeBalanceFragmentContainerView) {
    this.rootView = rootView;
    this.freeBalanceFragmentContainerView = freeBalanceFragmentContainerView;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockToolbarWithBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockToolbarWithBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_toolbar_with_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockToolbarWithBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.free_balance_fragment_container_view;
      FragmentContainerView freeBalanceFragmentContainerView =
          ViewBindings.findChildViewById(rootView, id);
      if (freeBalanceFragmentContainerView == null) {
        break missingId;
      }

      return new BlockToolbarWithBalanceBinding((MaterialToolbar) rootView,
          freeBalanceFragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
