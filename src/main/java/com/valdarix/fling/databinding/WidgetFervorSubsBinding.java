/*
 * Binds the subscription option layout to its card, checkbox, inner linear layout and four text
 * views for discount percent, price, undiscounted price and period. inflate creates the tree from
 * R.layout.widget_fervor_subs and hands it to bind. bind looks up the seven views in a fixed order
 * and builds the binding only if all of them are found. On the first absence it leaves the labeled
 * block and throws, naming that id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.card.MaterialCardView;

public final class WidgetFervorSubsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardSubs;

  @NonNull
  public final CheckBox checkboxSubs;

  @NonNull
  public final LinearLayout layoutSubs;

  @NonNull
  public final TextView percentDiscount;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceWithoutDiscount;

  @NonNull
  public final TextView subPeriod;

  private WidgetFervorSubsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardSubs, @NonNull CheckBox checkboxSubs,
      @NonNull LinearLayout layoutSubs, @NonNull TextView percentDiscount, @NonNull TextView price,
      @NonNull TextView priceWithoutDiscount, @NonNull TextView subPeriod) {
    this.rootView = rootView;
    this.cardSubs = cardSubs;
    this.checkboxSubs = checkboxSubs;
    this.layoutSubs = layoutSubs;
    this.percentDiscount = percentDiscount;
    this.price = price;
    this.priceWithoutDiscount = priceWithoutDiscount;
    this.subPeriod = subPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFervorSubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFervorSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The parent, when given, still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.widget_fervor_subs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFervorSubsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below.
    int id;
    missingId: {
      // Order is card_subs, checkbox_subs, layout_subs, percent_discount, price,
      // price_without_discount, sub_period. For example, if price and sub_period are both missing,
      // the error names price, and the lookups for price_without_discount and sub_period are
      // skipped.
      id = R.id.card_subs;
      MaterialCardView cardSubs = ViewBindings.findChildViewById(rootView, id);
      if (cardSubs == null) {
        break missingId;
      }

      id = R.id.checkbox_subs;
      CheckBox checkboxSubs = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSubs == null) {
        break missingId;
      }

      id = R.id.layout_subs;
      LinearLayout layoutSubs = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubs == null) {
        break missingId;
      }

      id = R.id.percent_discount;
      TextView percentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (percentDiscount == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_without_discount;
      TextView priceWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (priceWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.sub_period;
      TextView subPeriod = ViewBindings.findChildViewById(rootView, id);
      if (subPeriod == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order. The
      // root must be a ConstraintLayout.
      return new WidgetFervorSubsBinding((ConstraintLayout) rootView, cardSubs, checkboxSubs,
          layoutSubs, percentDiscount, price, priceWithoutDiscount, subPeriod);
    }
    // Reached only through a break, so id is set to the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
