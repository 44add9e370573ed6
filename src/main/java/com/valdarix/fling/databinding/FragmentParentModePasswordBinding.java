/*
 * Binds the parent-mode password screen: ten digit keys, an enter button, delete and clear
 * controls, a dot indicator, the keypad container, layout helpers and text views. inflate inflates
 * the layout, adds it to a parent only when asked, and hands the root to bind. bind resolves
 * twenty-three ids one at a time in a fixed order and builds the holder only after every lookup
 * succeeds. The first missing id stops the search and is thrown as a NullPointerException carrying
 * its resource name. The root must be a ConstraintLayout, because bind casts it.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.valdarix.fling.widget.DotPasswordView;
import com.google.android.material.button.MaterialButton;

public final class FragmentParentModePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each digit has its own field, btn0 through btn9, rather than an array; code wiring the keypad
   * must reference all ten individually.
   */
  @NonNull
  public final MaterialButton btn0;

  @NonNull
  public final MaterialButton btn1;

  @NonNull
  public final MaterialButton btn2;

  @NonNull
  public final MaterialButton btn3;

  @NonNull
  public final MaterialButton btn4;

  @NonNull
  public final MaterialButton btn5;

  @NonNull
  public final MaterialButton btn6;

  @NonNull
  public final MaterialButton btn7;

  @NonNull
  public final MaterialButton btn8;

  @NonNull
  public final MaterialButton btn9;

  @NonNull
  public final MaterialButton btnEnterPassword;

  @NonNull
  public final TextView clearPassword;

  @NonNull
  public final FrameLayout containerToolbar;

  /**
   * DotPasswordView is this app's own widget class; the binding only holds the reference and does
   * not feed it any input.
   */
  @NonNull
  public final DotPasswordView dotPassword;

  /**
   * Flow is a ConstraintLayout virtual helper that arranges other views it references; it is bound
   * under R.id.flowView exactly as that id is named.
   */
  @NonNull
  public final Flow flowView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView infoForgetPassword;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView; it is found by id like any
   * other child and needs no cast of the root.
   */
  @NonNull
  public final ConstraintLayout keyboardNumber;

  /**
   * The close control is an ImageButton, while removeChar below is a plain ImageView; code
   * treating both as buttons must account for the different types.
   */
  @NonNull
  public final ImageButton parentModeCloseButton;

  @NonNull
  public final ImageView removeChar;

  @NonNull
  public final TextView titleActionPassword;

  private FragmentParentModePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btn0, @NonNull MaterialButton btn1, @NonNull MaterialButton btn2,
      @NonNull MaterialButton btn3, @NonNull MaterialButton btn4, @NonNull MaterialButton btn5,
      @NonNull MaterialButton btn6, @NonNull MaterialButton btn7, @NonNull MaterialButton btn8,
      @NonNull MaterialButton btn9, @NonNull MaterialButton btnEnterPassword,
      @NonNull TextView clearPassword, @NonNull FrameLayout containerToolbar,
      @NonNull DotPasswordView dotPassword, @NonNull Flow flowView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView infoForgetPassword, @NonNull ConstraintLayout keyboardNumber,
      @NonNull ImageButton parentModeCloseButton, @NonNull ImageView removeChar,
      @NonNull TextView titleActionPassword) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnEnterPassword = btnEnterPassword;
    this.clearPassword = clearPassword;
    this.containerToolbar = containerToolbar;
    this.dotPassword = dotPassword;
    this.flowView = flowView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.infoForgetPassword = infoForgetPassword;
    this.keyboardNumber = keyboardNumber;
    this.parentModeCloseButton = parentModeCloseButton;
    this.removeChar = removeChar;
    this.titleActionPassword = titleActionPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentModePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentModePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done by the addView below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_parent_mode_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after any addView, so a missing-view failure leaves the inflated root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentParentModePasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is rewritten before each of the twenty-three lookups, so a break leaves it holding the id
    // that returned null, and reaching the return proves all were found.
    missingId: {
      id = R.id.btn_0;
      // findChildViewById returns null when no descendant has the id. A view of another class
      // under the id throws ClassCastException at this assignment instead of taking the break.
      MaterialButton btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      MaterialButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      MaterialButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      MaterialButton btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      MaterialButton btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      // Example of the stop-at-first rule: if the layout lacked btn_5, then btn0 through btn4 are
      // found, id holds R.id.btn_5 at this break, and the exception names btn_5 even if later
      // views are also absent.
      id = R.id.btn_5;
      MaterialButton btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      MaterialButton btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn_7;
      MaterialButton btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn_8;
      MaterialButton btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn_9;
      MaterialButton btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btn_enter_password;
      MaterialButton btnEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPassword == null) {
        break missingId;
      }

      id = R.id.clear_password;
      TextView clearPassword = ViewBindings.findChildViewById(rootView, id);
      if (clearPassword == null) {
        break missingId;
      }

      id = R.id.container_toolbar;
      FrameLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.dot_password;
      DotPasswordView dotPassword = ViewBindings.findChildViewById(rootView, id);
      if (dotPassword == null) {
        break missingId;
      }

      id = R.id.flowView;
      Flow flowView = ViewBindings.findChildViewById(rootView, id);
      if (flowView == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.info_forget_password;
      TextView infoForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (infoForgetPassword == null) {
        break missingId;
      }

      // The lookup searches the whole tree under rootView, so the keypad container is found
      // whether the digit buttons sit inside it or beside it.
      id = R.id.keyboard_number;
      ConstraintLayout keyboardNumber = ViewBindings.findChildViewById(rootView, id);
      if (keyboardNumber == null) {
        break missingId;
      }

      id = R.id.parent_mode_close_button;
      ImageButton parentModeCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (parentModeCloseButton == null) {
        break missingId;
      }

      id = R.id.remove_char;
      ImageView removeChar = ViewBindings.findChildViewById(rootView, id);
      if (removeChar == null) {
        break missingId;
      }

      id = R.id.title_action_password;
      TextView titleActionPassword = ViewBindings.findChildViewById(rootView, id);
      if (titleActionPassword == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other top-level type throws ClassCastException
      // here even after every child lookup succeeded.
      return new FragmentParentModePasswordBinding((ConstraintLayout) rootView, btn0, btn1, btn2,
          btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnEnterPassword, clearPassword, containerToolbar,
          dotPassword, flowView, guidelineEnd, guidelineStart, infoForgetPassword, keyboardNumber,
          parentModeCloseButton, removeChar, titleActionPassword);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one view is reported per failure, so after a missing id is added, another call can
    // still fail on a later id in the lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
