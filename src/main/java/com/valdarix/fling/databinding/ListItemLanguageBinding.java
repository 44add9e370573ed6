/*
 * Binds the list_item_language layout, exposing its LinearLayout root, the selection image and the
 * title text so callers can fill and toggle them without searching the view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class ListItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSelectedLanguage;

  @NonNull
  public final TextView titleLanguage;

  private ListItemLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSelectedLanguage, @NonNull TextView titleLanguage) {
    this.rootView = rootView;
    this.imageSelectedLanguage = imageSelectedLanguage;
    this.titleLanguage = titleLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root starts detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, keeping the returned view as the layout root for bind. With
    // attachToParent true, addView attaches it, and parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLanguageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If image_selected_language is absent, the break happens with id still on it, and
    // title_language is not checked.
    missingId: {
      id = R.id.image_selected_language;
      ImageView imageSelectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedLanguage == null) {
        break missingId;
      }

      id = R.id.title_language;
      TextView titleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (titleLanguage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching getRoot's return type; any other root type
      // throws ClassCastException.
      return new ListItemLanguageBinding((LinearLayout) rootView, imageSelectedLanguage,
          titleLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
