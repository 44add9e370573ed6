/*
 * Wraps widget_furry_wheel_overlay, giving typed access to its FurryWheelView root and the image
 * inside it. Both inflate overloads end in bind, which throws a NullPointerException naming
 * furry_image if the image is absent under the root.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.valdarix.fling.widget.FurryWheelView;

/**
 * The root is a FurryWheelView, typed as such by getRoot. It holds the wheel image.
 */
public final class WidgetFurryWheelOverlayBinding implements ViewBinding {
  @NonNull
  private final FurryWheelView rootView;

  @NonNull
  public final ImageView furryImage;

  private WidgetFurryWheelOverlayBinding(@NonNull FurryWheelView rootView,
      @NonNull ImageView furryImage) {
    this.rootView = rootView;
    this.furryImage = furryImage;
  }

  @Override
  @NonNull
  public FurryWheelView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFurryWheelOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. Attaching is by addView, which throws
   * NullPointerException if attachToParent is true and parent is null.
   */
  @NonNull
  public static WidgetFurryWheelOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_furry_wheel_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFurryWheelOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Searched among the root's descendants only, so the root view itself never matches.
      id = R.id.furry_image;
      ImageView furryImage = ViewBindings.findChildViewById(rootView, id);
      if (furryImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FurryWheelView.
      return new WidgetFurryWheelOverlayBinding((FurryWheelView) rootView, furryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
