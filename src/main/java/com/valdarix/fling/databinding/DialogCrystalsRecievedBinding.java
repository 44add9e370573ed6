/*
 * Binds the dialog_crystals_recieved layout, a FrameLayout root holding two TextViews and a
 * CrystalRainView. Both inflate overloads end in bind, which looks up the three children in order
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.valdarix.fling.widget.CrystalRainView;

public final class DialogCrystalsRecievedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView crystalCount;

  @NonNull
  public final TextView currency;

  /**
   * Typed as the app's CrystalRainView. The view under this id must be of that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CrystalRainView viewCrystalRain;

  private DialogCrystalsRecievedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView crystalCount, @NonNull TextView currency,
      @NonNull CrystalRainView viewCrystalRain) {
    this.rootView = rootView;
    this.crystalCount = crystalCount;
    this.currency = currency;
    this.viewCrystalRain = viewCrystalRain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCrystalsRecievedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCrystalsRecievedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_crystals_recieved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCrystalsRecievedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run crystal_count, then currency, then view_crystal_rain. When more than one is
    // absent, only the first in this order is reported, because the break skips the rest.
    missingId: {
      id = R.id.crystal_count;
      TextView crystalCount = ViewBindings.findChildViewById(rootView, id);
      if (crystalCount == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.view_crystal_rain;
      CrystalRainView viewCrystalRain = ViewBindings.findChildViewById(rootView, id);
      if (viewCrystalRain == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout.
      return new DialogCrystalsRecievedBinding((FrameLayout) rootView, crystalCount, currency,
          viewCrystalRain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
