/*
 * Binds the reward list-item layout to typed references for its card, bonus button and text, icon,
 * icon card, progress, tick and title views. Both inflate overloads build the tree from
 * R.layout.list_item_reward and pass its root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind returns a binding only when all eight views are found, so callers can use every
 * public field without a null check.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemRewardBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the root to ConstraintLayout, so if the
   * layout's top element is any other type, binding fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final CardView getBonus;

  @NonNull
  public final TextView getBonusText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final AppCompatTextView progress;

  @NonNull
  public final AppCompatImageView tick;

  @NonNull
  public final AppCompatTextView title;

  private ListItemRewardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull CardView getBonus, @NonNull TextView getBonusText, @NonNull AppCompatImageView icon,
      @NonNull CardView iconCard, @NonNull AppCompatTextView progress,
      @NonNull AppCompatImageView tick, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.getBonus = getBonus;
    this.getBonusText = getBonusText;
    this.icon = icon;
    this.iconCard = iconCard;
    this.progress = progress;
    this.tick = tick;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached. A non-null parent still lends its layout params to the
    // root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_item_reward, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRewardBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below.
    int id;
    missingId: {
      // id always holds the id being looked up, so a break names the first view that is missing.
      // For example, if card is found but get_bonus is not, the error names get_bonus and the five
      // later lookups never run.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.get_bonus;
      CardView getBonus = ViewBindings.findChildViewById(rootView, id);
      if (getBonus == null) {
        break missingId;
      }

      id = R.id.get_bonus_text;
      TextView getBonusText = ViewBindings.findChildViewById(rootView, id);
      if (getBonusText == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_card;
      CardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.progress;
      AppCompatTextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tick;
      AppCompatImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemRewardBinding((ConstraintLayout) rootView, card, getBonus, getBonusText,
          icon, iconCard, progress, tick, title);
    }
    // getResourceName returns the package:type/entry form, so the message reads "Missing required
    // view with ID: com.valdarix.fling:id/get_bonus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
