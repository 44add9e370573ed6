/*
 * Gives typed access to the views of the fragment_on_boarding_recs_final layout: a continue
 * button, four book images, a headphones icon, a card and a title. Both inflate overloads inflate
 * without attaching and then call bind. bind resolves the eight children in a fixed order. It
 * returns an instance only when all are found and throws a NullPointerException naming the first
 * missing id otherwise. The root is expected to be a FrameLayout.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every public field is final and non-null, because the private constructor is reached only
 * through bind after all lookups succeed.
 */
public final class FragmentOnBoardingRecsFinalBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so a root of another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ShapeableImageView icBook0;

  /**
   * icBook1 is an AppCompatImageView, while icBook0, icBook2 and icBook3 are ShapeableImageView,
   * so code treating the four alike can only rely on ImageView members.
   */
  @NonNull
  public final AppCompatImageView icBook1;

  @NonNull
  public final ShapeableImageView icBook2;

  @NonNull
  public final ShapeableImageView icBook3;

  @NonNull
  public final AppCompatImageView icHeadphones;

  @NonNull
  public final MaterialCardView reviewBigTileRoot;

  @NonNull
  public final TextView title;

  private FragmentOnBoardingRecsFinalBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull ShapeableImageView icBook0,
      @NonNull AppCompatImageView icBook1, @NonNull ShapeableImageView icBook2,
      @NonNull ShapeableImageView icBook3, @NonNull AppCompatImageView icHeadphones,
      @NonNull MaterialCardView reviewBigTileRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.icBook0 = icBook0;
    this.icBook1 = icBook1;
    this.icBook2 = icBook2;
    this.icBook3 = icBook3;
    this.icHeadphones = icHeadphones;
    this.reviewBigTileRoot = reviewBigTileRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingRecsFinalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingRecsFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root for bind; attaching, when asked
    // for, is done separately with addView.
    View root = inflater.inflate(R.layout.fragment_on_boarding_recs_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingRecsFinalBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup exits this labeled block with id set to the failing id, skipping the return
    // and going to the throw.
    missingId: {
      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.ic_book_0;
      // The generic lookup result is cast on assignment, so a view with this id but a different
      // class throws ClassCastException instead of taking the missing-id path.
      ShapeableImageView icBook0 = ViewBindings.findChildViewById(rootView, id);
      if (icBook0 == null) {
        break missingId;
      }

      id = R.id.ic_book_1;
      AppCompatImageView icBook1 = ViewBindings.findChildViewById(rootView, id);
      if (icBook1 == null) {
        break missingId;
      }

      id = R.id.ic_book_2;
      ShapeableImageView icBook2 = ViewBindings.findChildViewById(rootView, id);
      if (icBook2 == null) {
        break missingId;
      }

      id = R.id.ic_book_3;
      ShapeableImageView icBook3 = ViewBindings.findChildViewById(rootView, id);
      if (icBook3 == null) {
        break missingId;
      }

      id = R.id.ic_headphones;
      AppCompatImageView icHeadphones = ViewBindings.findChildViewById(rootView, id);
      if (icHeadphones == null) {
        break missingId;
      }

      id = R.id.review_big_tile_root;
      MaterialCardView reviewBigTileRoot = ViewBindings.findChildViewById(rootView, id);
      if (reviewBigTileRoot == null) {
        break missingId;
      }

      // The id here is the plain title id and is searched for beneath this root.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All eight lookups succeeded when this line runs.
      return new FragmentOnBoardingRecsFinalBinding((FrameLayout) rootView, continueButton, icBook0,
          icBook1, icBook2, icBook3, icHeadphones, reviewBigTileRoot, title);
    }
    // Because lookups stop at the first null, only one id is reported; if ic_book_2 and title are
    // both absent, the message names ic_book_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
