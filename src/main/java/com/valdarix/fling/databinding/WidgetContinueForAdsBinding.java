/*
 * Binds the continue-for-ads layout, rooted at the app's ContinueEpisodeForAdsView, to its adLable
 * and textAction text views. inflate creates the tree from R.layout.widget_continue_for_ads and
 * then calls bind. bind requires both text views and throws, naming the first absent id, if either
 * one is missing.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.valdarix.fling.widget.ContinueEpisodeForAdsView;

public final class WidgetContinueForAdsBinding implements ViewBinding {
  @NonNull
  private final ContinueEpisodeForAdsView rootView;

  @NonNull
  public final TextView adLable;

  @NonNull
  public final TextView textAction;

  private WidgetContinueForAdsBinding(@NonNull ContinueEpisodeForAdsView rootView,
      @NonNull TextView adLable, @NonNull TextView textAction) {
    this.rootView = rootView;
    this.adLable = adLable;
    this.textAction = textAction;
  }

  @Override
  @NonNull
  public ContinueEpisodeForAdsView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetContinueForAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetContinueForAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, or the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.widget_continue_for_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetContinueForAdsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below.
    int id;
    missingId: {
      // adLable is looked up first, so it is the id reported when both views are missing.
      id = R.id.ad_lable;
      TextView adLable = ViewBindings.findChildViewById(rootView, id);
      if (adLable == null) {
        break missingId;
      }

      id = R.id.text_action;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      // The cast ties this binding to a ContinueEpisodeForAdsView root, which getRoot then returns
      // without a further cast.
      return new WidgetContinueForAdsBinding((ContinueEpisodeForAdsView) rootView, adLable,
          textAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
