/*
 * Binds the fragment_discover layout by looking up thirteen required child views by id and keeping
 * them as public final fields beside the ConstraintLayout root. Both inflate overloads end in
 * bind, so a binding exists only once every view has been found, and callers then reach views
 * through the fields instead of repeating lookups. The first id that cannot be found stops the
 * search and is reported by name in a NullPointerException.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * getRoot returns the same ConstraintLayout that bind cast from its argument, which is the view a
 * caller attaches or returns as the fragment's content.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView actorsLayout;

  @NonNull
  public final RecyclerView authorsLayout;

  /**
   * booksLayout and soon are ConstraintLayouts found beneath the root, separate objects from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout booksLayout;

  @NonNull
  public final LinearLayout discoverSections;

  @NonNull
  public final TextView discoverTitle;

  @NonNull
  public final RecyclerView newReleasesLayout;

  @NonNull
  public final HorizontalScrollView scrollViewSections;

  @NonNull
  public final ConstraintLayout soon;

  @NonNull
  public final LinearLayout soonEmpty;

  @NonNull
  public final MaterialButton soonGetStartedButton;

  @NonNull
  public final RecyclerView soonLayout;

  @NonNull
  public final CircularProgressIndicator soonLoadingProgress;

  @NonNull
  public final RecyclerView trendsLayout;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * null check has passed.
   */
  private FragmentDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView actorsLayout, @NonNull RecyclerView authorsLayout,
      @NonNull ConstraintLayout booksLayout, @NonNull LinearLayout discoverSections,
      @NonNull TextView discoverTitle, @NonNull RecyclerView newReleasesLayout,
      @NonNull HorizontalScrollView scrollViewSections, @NonNull ConstraintLayout soon,
      @NonNull LinearLayout soonEmpty, @NonNull MaterialButton soonGetStartedButton,
      @NonNull RecyclerView soonLayout, @NonNull CircularProgressIndicator soonLoadingProgress,
      @NonNull RecyclerView trendsLayout) {
    this.rootView = rootView;
    this.actorsLayout = actorsLayout;
    this.authorsLayout = authorsLayout;
    this.booksLayout = booksLayout;
    this.discoverSections = discoverSections;
    this.discoverTitle = discoverTitle;
    this.newReleasesLayout = newReleasesLayout;
    this.scrollViewSections = scrollViewSections;
    this.soon = soon;
    this.soonEmpty = soonEmpty;
    this.soonGetStartedButton = soonGetStartedButton;
    this.soonLayout = soonLayout;
    this.soonLoadingProgress = soonLoadingProgress;
    this.trendsLayout = trendsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; parent, when given, is used only to build
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss; with both soon and trends_layout
      // absent, the break at soon fires first and only soon is named in the exception.
      RecyclerView actorsLayout = ViewBindings.findChildViewById(rootView, R.id.actors_layout);
      if (actorsLayout == null) {
        id = R.id.actors_layout;
        break missingId;
      }

      RecyclerView authorsLayout = ViewBindings.findChildViewById(rootView, R.id.authors_layout);
      if (authorsLayout == null) {
        id = R.id.authors_layout;
        break missingId;
      }

      ConstraintLayout booksLayout = ViewBindings.findChildViewById(rootView, R.id.books_layout);
      if (booksLayout == null) {
        id = R.id.books_layout;
        break missingId;
      }

      LinearLayout discoverSections = ViewBindings.findChildViewById(rootView, R.id.discover_sections);
      if (discoverSections == null) {
        id = R.id.discover_sections;
        break missingId;
      }

      TextView discoverTitle = ViewBindings.findChildViewById(rootView, R.id.discover_title);
      if (discoverTitle == null) {
        id = R.id.discover_title;
        break missingId;
      }

      RecyclerView newReleasesLayout = ViewBindings.findChildViewById(rootView, R.id.new_releases_layout);
      if (newReleasesLayout == null) {
        id = R.id.new_releases_layout;
        break missingId;
      }

      HorizontalScrollView scrollViewSections = ViewBindings.findChildViewById(rootView, R.id.scroll_view_sections);
      if (scrollViewSections == null) {
        id = R.id.scroll_view_sections;
        break missingId;
      }

      ConstraintLayout soon = ViewBindings.findChildViewById(rootView, R.id.soon);
      if (soon == null) {
        id = R.id.soon;
        break missingId;
      }

      LinearLayout soonEmpty = ViewBindings.findChildViewById(rootView, R.id.soon_empty);
      if (soonEmpty == null) {
        id = R.id.soon_empty;
        break missingId;
      }

      MaterialButton soonGetStartedButton = ViewBindings.findChildViewById(rootView, R.id.soon_get_started_button);
      if (soonGetStartedButton == null) {
        id = R.id.soon_get_started_button;
        break missingId;
      }

      RecyclerView soonLayout = ViewBindings.findChildViewById(rootView, R.id.soon_layout);
      if (soonLayout == null) {
        id = R.id.soon_layout;
        break missingId;
      }

      CircularProgressIndicator soonLoadingProgress = ViewBindings.findChildViewById(rootView, R.id.soon_loading_progress);
      if (soonLoadingProgress == null) {
        id = R.id.soon_loading_progress;
        break missingId;
      }

      RecyclerView trendsLayout = ViewBindings.findChildViewById(rootView, R.id.trends_layout);
      if (trendsLayout == null) {
        id = R.id.trends_layout;
        break missingId;
      }

      // Reached only when all thirteen checks passed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, actorsLayout, authorsLayout,
          booksLayout, discoverSections, discoverTitle, newReleasesLayout, scrollViewSections, soon,
          soonEmpty, soonGetStartedButton, soonLayout, soonLoadingProgress, trendsLayout);
    }
    // The exception names only the one missing id that stopped the search, for example
    // package:id/soon_layout, not every absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
