/*
 * Wraps widget_furry_crystals_overlay, giving typed access to its FurryCrystalsView root, the sale
 * label and the image. Both inflate overloads end in bind, which checks each child once and throws
 * a NullPointerException naming the first absent id, so a returned binding never holds a null
 * view.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.valdarix.fling.widget.FurryCrystalsView;

/**
 * The root is a FurryCrystalsView, typed as such by getRoot. It holds the crystals image and the
 * sale label with the offer time.
 */
public final class WidgetFurryCrystalsOverlayBinding implements ViewBinding {
  @NonNull
  private final FurryCrystalsView rootView;

  @NonNull
  public final TextView furryCrystalsSale;

  @NonNull
  public final ImageView furryImage;

  private WidgetFurryCrystalsOverlayBinding(@NonNull FurryCrystalsView rootView,
      @NonNull TextView furryCrystalsSale, @NonNull ImageView furryImage) {
    this.rootView = rootView;
    this.furryCrystalsSale = furryCrystalsSale;
    this.furryImage = furryImage;
  }

  @Override
  @NonNull
  public FurryCrystalsView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFurryCrystalsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only to build layout params. Attaching is by addView, which
   * throws NullPointerException if attachToParent is true and parent is null.
   */
  @NonNull
  public static WidgetFurryCrystalsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_furry_crystals_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFurryCrystalsOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // furry_crystals_sale is tried before furry_image, so a layout lacking both reports
      // furry_crystals_sale.
      id = R.id.furry_crystals_sale;
      TextView furryCrystalsSale = ViewBindings.findChildViewById(rootView, id);
      if (furryCrystalsSale == null) {
        break missingId;
      }

      id = R.id.furry_image;
      ImageView furryImage = ViewBindings.findChildViewById(rootView, id);
      if (furryImage == null) {
        break missingId;
      }

      // The cast runs only after both children are found, and throws ClassCastException if the
      // root is not a FurryCrystalsView.
      return new WidgetFurryCrystalsOverlayBinding((FurryCrystalsView) rootView, furryCrystalsSale,
          furryImage);
    }
    // When the block is left, id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
