/*
 * Holds the views of the list_item_preference layout. Its CardView root holds a ConstraintLayout
 * container, two guidelines, a fire layout, a checkbox image, a title and two theme images. Both
 * inflate overloads create the tree and call bind, which checks the eight children in order and
 * fails on the first absent one. Once built, the holder keeps direct references so the item can be
 * refreshed without further lookups.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class ListItemPreferenceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout containerPreference;

  @NonNull
  public final LinearLayout fireLayout;

  @NonNull
  public final Guideline gudelineEnd;

  @NonNull
  public final Guideline gudelineStart;

  @NonNull
  public final ImageView preferenceSelectCheckbox;

  @NonNull
  public final TextView preferenceTitle;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final ImageView themeImageGradient;

  private ListItemPreferenceBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout containerPreference, @NonNull LinearLayout fireLayout,
      @NonNull Guideline gudelineEnd, @NonNull Guideline gudelineStart,
      @NonNull ImageView preferenceSelectCheckbox, @NonNull TextView preferenceTitle,
      @NonNull ImageView themeImage, @NonNull ImageView themeImageGradient) {
    this.rootView = rootView;
    this.containerPreference = containerPreference;
    this.fireLayout = fireLayout;
    this.gudelineEnd = gudelineEnd;
    this.gudelineStart = gudelineStart;
    this.preferenceSelectCheckbox = preferenceSelectCheckbox;
    this.preferenceTitle = preferenceTitle;
    this.themeImage = themeImage;
    this.themeImageGradient = themeImageGradient;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must place the returned CardView itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than parent, and bind casts
    // that root to CardView. parent still supplies layout params, and addView needs it non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPreferenceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every check sets id before the lookup, so after a break id names the first child that was
    // not found, and no later child is examined.
    missingId: {
      id = R.id.container_preference;
      ConstraintLayout containerPreference = ViewBindings.findChildViewById(rootView, id);
      if (containerPreference == null) {
        break missingId;
      }

      id = R.id.fire_layout;
      LinearLayout fireLayout = ViewBindings.findChildViewById(rootView, id);
      if (fireLayout == null) {
        break missingId;
      }

      // The ids gudeline_end and gudeline_start are looked up by these exact names, so renaming
      // them only in the layout leads to the exception below.
      id = R.id.gudeline_end;
      Guideline gudelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (gudelineEnd == null) {
        break missingId;
      }

      id = R.id.gudeline_start;
      Guideline gudelineStart = ViewBindings.findChildViewById(rootView, id);
      if (gudelineStart == null) {
        break missingId;
      }

      id = R.id.preference_select_checkbox;
      ImageView preferenceSelectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSelectCheckbox == null) {
        break missingId;
      }

      id = R.id.preference_title;
      TextView preferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (preferenceTitle == null) {
        break missingId;
      }

      id = R.id.theme_image;
      ImageView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.id.theme_image_gradient;
      ImageView themeImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (themeImageGradient == null) {
        break missingId;
      }

      // The root is cast to CardView, matching getRoot; any other root type throws
      // ClassCastException.
      return new ListItemPreferenceBinding((CardView) rootView, containerPreference, fireLayout,
          gudelineEnd, gudelineStart, preferenceSelectCheckbox, preferenceTitle, themeImage,
          themeImageGradient);
    }
    // The message carries the full resource name of the missing id, made of its package, type and
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
