/*
 * Binds the cancel button, confirm button and list of the dialog_switch_voices layout to typed
 * fields, with a CoordinatorLayout as root. Both inflate overloads end in bind. bind checks the
 * three ids in order and throws a NullPointerException naming the first one absent, so every field
 * of a returned binding is non-null.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class DialogSwitchVoicesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button switchVoicesCancel;

  @NonNull
  public final Button switchVoicesConfirm;

  /**
   * Matches the id swith_voices_list used in bind, so the layout must keep that exact spelling for
   * the lookup to succeed.
   */
  @NonNull
  public final RecyclerView swithVoicesList;

  private DialogSwitchVoicesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button switchVoicesCancel, @NonNull Button switchVoicesConfirm,
      @NonNull RecyclerView swithVoicesList) {
    this.rootView = rootView;
    this.switchVoicesCancel = switchVoicesCancel;
    this.switchVoicesConfirm = switchVoicesConfirm;
    this.swithVoicesList = swithVoicesList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchVoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchVoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root; a given parent still supplies that
    // root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_switch_voices, parent, false);
    // A true attachToParent needs a non-null parent, since parent is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchVoicesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    // Any failed lookup breaks to the line after this block. The return inside is the only way out
    // of the block when nothing is missing.
    missingId: {
      id = R.id.switch_voices_cancel;
      Button switchVoicesCancel = ViewBindings.findChildViewById(rootView, id);
      if (switchVoicesCancel == null) {
        break missingId;
      }

      id = R.id.switch_voices_confirm;
      Button switchVoicesConfirm = ViewBindings.findChildViewById(rootView, id);
      if (switchVoicesConfirm == null) {
        break missingId;
      }

      id = R.id.swith_voices_list;
      RecyclerView swithVoicesList = ViewBindings.findChildViewById(rootView, id);
      if (swithVoicesList == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all
      // three ids were found.
      return new DialogSwitchVoicesBinding((CoordinatorLayout) rootView, switchVoicesCancel,
          switchVoicesConfirm, swithVoicesList);
    }
    // If switch_voices_confirm is absent, the cancel lookup has already passed and id holds
    // R.id.switch_voices_confirm, so that id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
