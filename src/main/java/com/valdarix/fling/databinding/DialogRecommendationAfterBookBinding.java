package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valdarix.fling.R;

/**
 * Binds dialog_recommendation_after_book: the pager of recommended books and the close button.
 */
public final class DialogRecommendationAfterBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ViewPager2 fragmentRecsPager;

  private DialogRecommendationAfterBookBinding(@NonNull FrameLayout rootView,
      @NonNull Button closeButton, @NonNull ViewPager2 fragmentRecsPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.fragmentRecsPager = fragmentRecsPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendationAfterBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recommendation_after_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendationAfterBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fragment_recs_pager;
      ViewPager2 fragmentRecsPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecsPager == null) {
        break missingId;
      }

      return new DialogRecommendationAfterBookBinding((FrameLayout) rootView, closeButton,
          fragmentRecsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
