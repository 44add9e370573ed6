/*
 * Binds the age-question page: bind finds one TextView and two MaterialButtons under the root and
 * wraps them together with the root LinearLayout. Either inflate overload inflates
 * fragment_on_boarding_18plus and then calls bind.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

/**
 * The age question and its two answers.
 */
public final class FragmentOnBoarding18plusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc18Plus;

  @NonNull
  public final MaterialButton over18Button;

  @NonNull
  public final MaterialButton under18Button;

  /**
   * Private; only bind builds an instance, after all three lookups have succeeded.
   */
  private FragmentOnBoarding18plusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView desc18Plus,
      @NonNull MaterialButton over18Button,
      @NonNull MaterialButton under18Button) {
    this.rootView = rootView;
    this.desc18Plus = desc18Plus;
    this.over18Button = over18Button;
    this.under18Button = under18Button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is neither given layout params nor attached.
   */
  @NonNull
  public static FragmentOnBoarding18plusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; addView runs afterwards when attachToParent is true, so
   * parent must be non-null in that case.
   */
  @NonNull
  public static FragmentOnBoarding18plusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_on_boarding_18plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the description first, then the over-18 button, then the under-18 button, and stops at
   * the first one missing.
   */
  @NonNull
  public static FragmentOnBoarding18plusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.desc_18_plus;
      TextView desc18Plus = ViewBindings.findChildViewById(rootView, id);
      if (desc18Plus == null) {
        break missingId;
      }

      id = R.id.over_18_button;
      // Found by id alone, so swapping the two button ids in the layout would swap these fields
      // without any error.
      MaterialButton over18Button = ViewBindings.findChildViewById(rootView, id);
      if (over18Button == null) {
        break missingId;
      }

      id = R.id.under_18_button;
      MaterialButton under18Button = ViewBindings.findChildViewById(rootView, id);
      if (under18Button == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new FragmentOnBoarding18plusBinding((LinearLayout) rootView, desc18Plus, over18Button, under18Button);
    }
    // If under_18_button is the only id absent, the message ends in id/under_18_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
