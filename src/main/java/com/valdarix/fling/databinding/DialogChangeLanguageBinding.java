/*
 * Binds the dialog_change_language layout, whose root is a ConstraintLayout holding a close
 * button, a save MaterialButton, a FrameLayout toolbar container and a RecyclerView for languages.
 * Inflation goes through bind, which resolves the four children by id and otherwise throws with
 * the first missing id's resource name. The RecyclerView is only referenced here; this class
 * attaches no adapter to it.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

public final class DialogChangeLanguageBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSaveLanguage;

  @NonNull
  public final FrameLayout containerToolbar;

  /**
   * The reference is only stored; the caller supplies any adapter and items.
   */
  @NonNull
  public final RecyclerView rvLanguages;

  private DialogChangeLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnSaveLanguage,
      @NonNull FrameLayout containerToolbar, @NonNull RecyclerView rvLanguages) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSaveLanguage = btnSaveLanguage;
    this.containerToolbar = containerToolbar;
    this.rvLanguages = rvLanguages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the ConstraintLayout root and lets parent
    // supply only layout params.
    View root = inflater.inflate(R.layout.dialog_change_language, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeLanguageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // R.id.btn_close is the same id used by the auth warning dialog; the search is limited to
      // this rootView, so the two layouts do not clash.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_save_language;
      MaterialButton btnSaveLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLanguage == null) {
        break missingId;
      }

      id = R.id.container_toolbar;
      FrameLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.rv_languages;
      RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguages == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root of another type throws
      // ClassCastException.
      return new DialogChangeLanguageBinding((ConstraintLayout) rootView, btnClose,
          btnSaveLanguage, containerToolbar, rvLanguages);
    }
    // The reported name is the full resource name, e.g. "com.valdarix.fling:id/rv_languages".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
