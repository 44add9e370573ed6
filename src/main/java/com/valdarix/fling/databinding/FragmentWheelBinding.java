/*
 * Wraps the inflated fragment_wheel layout in eighteen typed, non-null view references plus its
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves every child id in turn and builds the binding only when all eighteen are found;
 * otherwise it throws, naming the first id it could not find. Each field is final and set once in
 * the private constructor. bind must pass the views in exactly the constructor's parameter order,
 * because many parameters share the type TextView and a swap would still compile.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdarix.fling.R;

/**
 * Binds fragment_wheel, the daily bonus wheel: titles, the week days, the wheel with its prizes and
 * centre spin button, the message and the paid (ad) spin button with its price.
 */
public final class FragmentWheelBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so changing the layout's root type
   * makes bind throw a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout wheelCenterView;

  @NonNull
  public final ImageButton wheelCloseButton;

  /**
   * The seven day fields are separate TextViews. They are declared and looked up in alphabetical
   * order of their names, not in weekday order.
   */
  @NonNull
  public final TextView wheelDayFri;

  @NonNull
  public final TextView wheelDayMon;

  @NonNull
  public final TextView wheelDaySat;

  @NonNull
  public final TextView wheelDaySun;

  @NonNull
  public final TextView wheelDayThu;

  @NonNull
  public final TextView wheelDayTue;

  @NonNull
  public final TextView wheelDayWed;

  @NonNull
  public final TextView wheelMessage;

  /**
   * Although it is named a button, this is a LinearLayout, so click handling belongs on the
   * container that holds the price text.
   */
  @NonNull
  public final LinearLayout wheelPaidSpinButton;

  @NonNull
  public final TextView wheelPaidSpinPrice;

  @NonNull
  public final ImageView wheelPrizesView;

  @NonNull
  public final MaterialButton wheelSpinButton;

  @NonNull
  public final TextView wheelSubtitle;

  @NonNull
  public final TextView wheelTitle;

  @NonNull
  public final TextView wheelTopSubtitle;

  @NonNull
  public final ImageView wheelView;

  /**
   * Every parameter is non-null by contract. bind reaches the constructor call only after every
   * lookup has returned a view.
   */
  private FragmentWheelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout wheelCenterView,
      @NonNull ImageButton wheelCloseButton, @NonNull TextView wheelDayFri,
      @NonNull TextView wheelDayMon, @NonNull TextView wheelDaySat, @NonNull TextView wheelDaySun,
      @NonNull TextView wheelDayThu, @NonNull TextView wheelDayTue, @NonNull TextView wheelDayWed,
      @NonNull TextView wheelMessage, @NonNull LinearLayout wheelPaidSpinButton,
      @NonNull TextView wheelPaidSpinPrice, @NonNull ImageView wheelPrizesView,
      @NonNull MaterialButton wheelSpinButton, @NonNull TextView wheelSubtitle,
      @NonNull TextView wheelTitle, @NonNull TextView wheelTopSubtitle,
      @NonNull ImageView wheelView) {
    this.rootView = rootView;
    this.wheelCenterView = wheelCenterView;
    this.wheelCloseButton = wheelCloseButton;
    this.wheelDayFri = wheelDayFri;
    this.wheelDayMon = wheelDayMon;
    this.wheelDaySat = wheelDaySat;
    this.wheelDaySun = wheelDaySun;
    this.wheelDayThu = wheelDayThu;
    this.wheelDayTue = wheelDayTue;
    this.wheelDayWed = wheelDayWed;
    this.wheelMessage = wheelMessage;
    this.wheelPaidSpinButton = wheelPaidSpinButton;
    this.wheelPaidSpinPrice = wheelPaidSpinPrice;
    this.wheelPrizesView = wheelPrizesView;
    this.wheelSpinButton = wheelSpinButton;
    this.wheelSubtitle = wheelSubtitle;
    this.wheelTitle = wheelTitle;
    this.wheelTopSubtitle = wheelTopSubtitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout width and height are not resolved against any
    // container until a caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params of the
    // parent's type while leaving the attaching to the check below.
    View root = inflater.inflate(R.layout.fragment_wheel, parent, false);
    // attachToParent true requires a non-null parent; the inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWheelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, and the first failure breaks out before any
      // later id is tried. For example, if both wheel_day_mon and wheel_title are absent, the
      // wheel_day_mon check comes first and the exception names it; wheel_title is never looked
      // up.
      id = R.id.wheel_center_view;
      FrameLayout wheelCenterView = ViewBindings.findChildViewById(rootView, id);
      if (wheelCenterView == null) {
        break missingId;
      }

      id = R.id.wheel_close_button;
      ImageButton wheelCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (wheelCloseButton == null) {
        break missingId;
      }

      // Fri is checked before Mon because the order follows the names, not the calendar.
      // Reordering the checks changes which id a failure reports, but not whether bind succeeds.
      id = R.id.wheel_day_fri;
      TextView wheelDayFri = ViewBindings.findChildViewById(rootView, id);
      if (wheelDayFri == null) {
        break missingId;
      }

      id = R.id.wheel_day_mon;
      TextView wheelDayMon = ViewBindings.findChildViewById(rootView, id);
      if (wheelDayMon == null) {
        break missingId;
      }

      id = R.id.wheel_day_sat;
      TextView wheelDaySat = ViewBindings.findChildViewById(rootView, id);
      if (wheelDaySat == null) {
        break missingId;
      }

      id = R.id.wheel_day_sun;
      TextView wheelDaySun = ViewBindings.findChildViewById(rootView, id);
      if (wheelDaySun == null) {
        break missingId;
      }

      id = R.id.wheel_day_thu;
      TextView wheelDayThu = ViewBindings.findChildViewById(rootView, id);
      if (wheelDayThu == null) {
        break missingId;
      }

      id = R.id.wheel_day_tue;
      TextView wheelDayTue = ViewBindings.findChildViewById(rootView, id);
      if (wheelDayTue == null) {
        break missingId;
      }

      id = R.id.wheel_day_wed;
      TextView wheelDayWed = ViewBindings.findChildViewById(rootView, id);
      if (wheelDayWed == null) {
        break missingId;
      }

      id = R.id.wheel_message;
      TextView wheelMessage = ViewBindings.findChildViewById(rootView, id);
      if (wheelMessage == null) {
        break missingId;
      }

      id = R.id.wheel_paid_spin_button;
      // The result is assigned to a LinearLayout variable. If the layout gives this id a different
      // view type, the assignment fails here with a ClassCastException rather than returning null.
      LinearLayout wheelPaidSpinButton = ViewBindings.findChildViewById(rootView, id);
      if (wheelPaidSpinButton == null) {
        break missingId;
      }

      id = R.id.wheel_paid_spin_price;
      TextView wheelPaidSpinPrice = ViewBindings.findChildViewById(rootView, id);
      if (wheelPaidSpinPrice == null) {
        break missingId;
      }

      id = R.id.wheel_prizes_view;
      ImageView wheelPrizesView = ViewBindings.findChildViewById(rootView, id);
      if (wheelPrizesView == null) {
        break missingId;
      }

      id = R.id.wheel_spin_button;
      MaterialButton wheelSpinButton = ViewBindings.findChildViewById(rootView, id);
      if (wheelSpinButton == null) {
        break missingId;
      }

      id = R.id.wheel_subtitle;
      TextView wheelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (wheelSubtitle == null) {
        break missingId;
      }

      id = R.id.wheel_title;
      TextView wheelTitle = ViewBindings.findChildViewById(rootView, id);
      if (wheelTitle == null) {
        break missingId;
      }

      id = R.id.wheel_top_subtitle;
      TextView wheelTopSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (wheelTopSubtitle == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      ImageView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Most are TextViews, so swapping
      // two of them would compile and silently bind the wrong views to the public fields.
      return new FragmentWheelBinding((LinearLayout) rootView, wheelCenterView, wheelCloseButton,
          wheelDayFri, wheelDayMon, wheelDaySat, wheelDaySun, wheelDayThu, wheelDayTue, wheelDayWed,
          wheelMessage, wheelPaidSpinButton, wheelPaidSpinPrice, wheelPrizesView, wheelSpinButton,
          wheelSubtitle, wheelTitle, wheelTopSubtitle, wheelView);
    }
    // The message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
