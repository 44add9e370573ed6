/*
 * Gives typed access to the fragment_onboarding_recs_image layout: a badge TextView, an ImageView
 * and a card, under a FrameLayout root. inflate builds the tree and passes it to bind. bind checks
 * the three IDs in a fixed order and builds the binding only when all three are found. The same
 * two steps serve any caller that already holds the root view, because bind can be called on its
 * own.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.card.MaterialCardView;

/**
 * One recommended book's cover card with its series badge.
 */
public final class FragmentOnboardingRecsImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bookSeriesBadge;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView imageCard;

  /**
   * Private, so the only way to get an instance is through bind, which checks each view first.
   */
  private FragmentOnboardingRecsImageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bookSeriesBadge, @NonNull ImageView image,
      @NonNull MaterialCardView imageCard) {
    this.rootView = rootView;
    this.bookSeriesBadge = bookSeriesBadge;
    this.image = image;
    this.imageCard = imageCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingRecsImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against a container
    // and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRecsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; the inflater never attaches the
    // root. A true attachToParent requires a non-null parent, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.fragment_onboarding_recs_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingRecsImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is badge, image, card. For example, if the badge and image are found but the card
    // is absent, id is left as R.id.image_card when the block is exited.
    missingId: {
      id = R.id.book_series_badge;
      TextView bookSeriesBadge = ViewBindings.findChildViewById(rootView, id);
      if (bookSeriesBadge == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_card;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      // The cast ties this binding to a FrameLayout root; any other root type throws
      // ClassCastException.
      return new FragmentOnboardingRecsImageBinding((FrameLayout) rootView, bookSeriesBadge, image,
          imageCard);
    }
    // Only the break path reaches here. The failed ID's resource name is put into the message so
    // the absent view can be identified without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
