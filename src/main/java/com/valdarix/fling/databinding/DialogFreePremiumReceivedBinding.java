/*
 * Binds the dialog_free_premium_received layout, a FrameLayout root, to a MaterialButton, a
 * TextView and a CrystalRainView. inflate produces the tree and calls bind, which looks up the
 * three views in order and throws a NullPointerException naming the first absent one.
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
import com.google.android.material.button.MaterialButton;

public final class DialogFreePremiumReceivedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final TextView crystalCount;

  /**
   * This uses the same id, view_crystal_rain, and the same type as the crystals-received binding.
   * Each binding looks it up only inside its own root.
   */
  @NonNull
  public final CrystalRainView viewCrystalRain;

  private DialogFreePremiumReceivedBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buyButton, @NonNull TextView crystalCount,
      @NonNull CrystalRainView viewCrystalRain) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.crystalCount = crystalCount;
    this.viewCrystalRain = viewCrystalRain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreePremiumReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreePremiumReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_free_premium_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreePremiumReceivedBinding bind(@NonNull View rootView) {
    int id;
    // With buy_button missing, the first break leaves id at R.id.buy_button, and the other two ids
    // are never searched.
    missingId: {
      id = R.id.buy_button;
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.crystal_count;
      TextView crystalCount = ViewBindings.findChildViewById(rootView, id);
      if (crystalCount == null) {
        break missingId;
      }

      id = R.id.view_crystal_rain;
      CrystalRainView viewCrystalRain = ViewBindings.findChildViewById(rootView, id);
      if (viewCrystalRain == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for any other root type.
      return new DialogFreePremiumReceivedBinding((FrameLayout) rootView, buyButton, crystalCount,
          viewCrystalRain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
