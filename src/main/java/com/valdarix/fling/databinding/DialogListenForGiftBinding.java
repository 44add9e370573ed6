/*
 * Gives typed access to the nine required children of the dialog_listen_for_gift layout, whose
 * root is a CardView. Callers normally go through inflate, which creates the view tree and passes
 * its root to bind. bind resolves each child by ID in a fixed order and only then calls the
 * private constructor. If any lookup fails, no binding is created and bind throws with the
 * resource name of that ID.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

@SuppressWarnings("deprecation")
public final class DialogListenForGiftBinding implements ViewBinding {
  /**
   * Private, and handed out through getRoot, whose return type is narrowed from View to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView andGetText;

  @NonNull
  public final AppCompatTextView bonusText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatTextView completeEp;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button continueEpisode;

  @NonNull
  public final AppCompatImageView furryImage;

  /**
   * linearBonus and bonusText are looked up separately by their own IDs among rootView's
   * descendants, so bind does not depend on how they are nested.
   */
  @NonNull
  public final LinearLayout linearBonus;

  @NonNull
  public final ConstraintLayout rootLayout;

  private DialogListenForGiftBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView andGetText, @NonNull AppCompatTextView bonusText,
      @NonNull ImageButton closeButton, @NonNull AppCompatTextView completeEp,
      @NonNull ConstraintLayout contentLayout, @NonNull Button continueEpisode,
      @NonNull AppCompatImageView furryImage, @NonNull LinearLayout linearBonus,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.andGetText = andGetText;
    this.bonusText = bonusText;
    this.closeButton = closeButton;
    this.completeEp = completeEp;
    this.contentLayout = contentLayout;
    this.continueEpisode = continueEpisode;
    this.furryImage = furryImage;
    this.linearBonus = linearBonus;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListenForGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so a non-null parent only shapes the root's layout params;
   * addView attaches the root here when attachToParent is true.
   */
  @NonNull
  public static DialogListenForGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_listen_for_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListenForGiftBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break out of missingId it still holds the ID
    // that returned null.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are absent: if both and_get_text
      // and root_layout were missing, only and_get_text would be named.
      id = R.id.and_get_text;
      AppCompatTextView andGetText = ViewBindings.findChildViewById(rootView, id);
      if (andGetText == null) {
        break missingId;
      }

      id = R.id.bonus_text;
      AppCompatTextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.complete_ep;
      AppCompatTextView completeEp = ViewBindings.findChildViewById(rootView, id);
      if (completeEp == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.continue_episode;
      Button continueEpisode = ViewBindings.findChildViewById(rootView, id);
      if (continueEpisode == null) {
        break missingId;
      }

      id = R.id.furry_image;
      AppCompatImageView furryImage = ViewBindings.findChildViewById(rootView, id);
      if (furryImage == null) {
        break missingId;
      }

      id = R.id.linear_bonus;
      LinearLayout linearBonus = ViewBindings.findChildViewById(rootView, id);
      if (linearBonus == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null; a rootView that is not a CardView
      // fails here with ClassCastException.
      return new DialogListenForGiftBinding((CardView) rootView, andGetText, bonusText, closeButton,
          completeEp, contentLayout, continueEpisode, furryImage, linearBonus, rootLayout);
    }
    // getResourceName turns the int ID into a package-qualified name, for example one ending in
    // "id/complete_ep", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
