/*
 * Holds typed references to the four required views of the ad-viewing layout, whose root is a
 * FrameLayout. Callers either inflate the layout or bind an existing tree. bind checks each view
 * by id in order and throws a NullPointerException naming the first one it cannot find; otherwise
 * it builds a holder whose fields never change.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentWatchAdsForDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton adsCloseButton;

  @NonNull
  public final ProgressBar adsProgress;

  @NonNull
  public final TextView adsViewedCount;

  @NonNull
  public final MaterialButton nextButton;

  private FragmentWatchAdsForDownloadBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton adsCloseButton, @NonNull ProgressBar adsProgress,
      @NonNull TextView adsViewedCount, @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.adsCloseButton = adsCloseButton;
    this.adsProgress = adsProgress;
    this.adsViewedCount = adsViewedCount;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchAdsForDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchAdsForDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so root stays
    // the layout's own root. A null parent with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.fragment_watch_ads_for_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchAdsForDownloadBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view. When all four views are found, the
    // binding is returned inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.ads_close_button;
      ImageButton adsCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (adsCloseButton == null) {
        break missingId;
      }

      id = R.id.ads_progress;
      ProgressBar adsProgress = ViewBindings.findChildViewById(rootView, id);
      if (adsProgress == null) {
        break missingId;
      }

      id = R.id.ads_viewed_count;
      TextView adsViewedCount = ViewBindings.findChildViewById(rootView, id);
      if (adsViewedCount == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of a different type throws ClassCastException.
      return new FragmentWatchAdsForDownloadBinding((FrameLayout) rootView, adsCloseButton,
          adsProgress, adsViewedCount, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
