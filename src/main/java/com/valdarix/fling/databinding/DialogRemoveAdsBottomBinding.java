/*
 * Binds the bottom-sheet form of the remove-ads layout: a ConstraintLayout root with a buy button,
 * a close image and a text view, and no video. inflate builds the tree and calls bind. bind finds
 * the three children by id in order and builds the binding only if all are present; otherwise it
 * throws naming the first missing id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

/**
 * The remove-ads offer as a bottom sheet.
 */
public final class DialogRemoveAdsBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buyPremiumButton;

  /**
   * The close view has id close_btn here, while DialogRemoveAdsBinding uses close_button. The two
   * bindings therefore cannot be bound to each other's layouts.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView subText;

  private DialogRemoveAdsBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buyPremiumButton, @NonNull ImageView closeBtn,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.buyPremiumButton = buyPremiumButton;
    this.closeBtn = closeBtn;
    this.subText = subText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveAdsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveAdsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand so the inflated root
    // reaches bind.
    View root = inflater.inflate(R.layout.dialog_remove_ads_bottom, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveAdsBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If buy_premium_button is absent, close_btn and sub_text are never looked up, and the message
    // names buy_premium_button.
    missingId: {
      id = R.id.buy_premium_button;
      MaterialButton buyPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumButton == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a ConstraintLayout.
      return new DialogRemoveAdsBottomBinding((ConstraintLayout) rootView, buyPremiumButton,
          closeBtn, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
