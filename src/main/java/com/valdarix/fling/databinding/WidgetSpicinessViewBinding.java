/*
 * Wraps an inflated widget_spiciness_view layout: a LinearLayout root plus a container
 * LinearLayout and three fire images, exposed as public fields. The inflate methods build the tree
 * and hand its root to bind. bind looks up the container and then the three images in order, and
 * constructs the binding only when all four are found. Otherwise it throws, naming the first
 * missing id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

/**
 * Binds widget_spiciness_view, the inner layout of SpicinessView: three fire images in a container.
 */
public final class WidgetSpicinessViewBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout found by id under the root, not the root itself, though both share the
   * same type.
   */
  @NonNull
  public final LinearLayout containerSpiciness;

  /**
   * The three images are held as separate fields with no array or count, so code that shows a
   * level has to address each one by name.
   */
  @NonNull
  public final ImageView imageFire1;

  @NonNull
  public final ImageView imageFire2;

  @NonNull
  public final ImageView imageFire3;

  private WidgetSpicinessViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerSpiciness, @NonNull ImageView imageFire1,
      @NonNull ImageView imageFire2, @NonNull ImageView imageFire3) {
    this.rootView = rootView;
    this.containerSpiciness = containerSpiciness;
    this.imageFire1 = imageFire1;
    this.imageFire2 = imageFire2;
    this.imageFire3 = imageFire3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSpicinessViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSpicinessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.widget_spiciness_view, parent, false);
    // attachToParent true requires a non-null parent; the inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSpicinessViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The container is checked before the images. If image_fire_2 alone is missing, the first
      // two lookups pass, id becomes R.id.image_fire_2, and the exception names that id.
      id = R.id.container_spiciness;
      LinearLayout containerSpiciness = ViewBindings.findChildViewById(rootView, id);
      if (containerSpiciness == null) {
        break missingId;
      }

      id = R.id.image_fire_1;
      ImageView imageFire1 = ViewBindings.findChildViewById(rootView, id);
      if (imageFire1 == null) {
        break missingId;
      }

      id = R.id.image_fire_2;
      ImageView imageFire2 = ViewBindings.findChildViewById(rootView, id);
      if (imageFire2 == null) {
        break missingId;
      }

      id = R.id.image_fire_3;
      ImageView imageFire3 = ViewBindings.findChildViewById(rootView, id);
      if (imageFire3 == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new WidgetSpicinessViewBinding((LinearLayout) rootView, containerSpiciness, imageFire1,
          imageFire2, imageFire3);
    }
    // The message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
