/*
 * Binds the dialog_edit_preferences layout, a ConstraintLayout root, to a close button, a toolbar
 * container, a TabLayout and a ViewPager2. Both inflate overloads lead to bind, which finds the
 * four children in order and either returns the binding or throws, naming the first missing id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valdarix.fling.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogEditPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * A FrameLayout found by id. The binding only holds a reference to it and adds nothing to it.
   */
  @NonNull
  public final FrameLayout containerToolbar;

  /**
   * The binding makes no link between these tabs and viewPagerEditPreferences; both are only
   * looked up and stored.
   */
  @NonNull
  public final TabLayout tabsEditPreferences;

  @NonNull
  public final ViewPager2 viewPagerEditPreferences;

  private DialogEditPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull FrameLayout containerToolbar,
      @NonNull TabLayout tabsEditPreferences, @NonNull ViewPager2 viewPagerEditPreferences) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.containerToolbar = containerToolbar;
    this.tabsEditPreferences = tabsEditPreferences;
    this.viewPagerEditPreferences = viewPagerEditPreferences;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPreferencesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the exception after the block names the first view that
    // returned null. For example, it names R.id.tabs_edit_preferences when the close button and
    // toolbar container exist but the tabs do not.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container_toolbar;
      FrameLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.tabs_edit_preferences;
      TabLayout tabsEditPreferences = ViewBindings.findChildViewById(rootView, id);
      if (tabsEditPreferences == null) {
        break missingId;
      }

      id = R.id.view_pager_edit_preferences;
      ViewPager2 viewPagerEditPreferences = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEditPreferences == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new DialogEditPreferencesBinding((ConstraintLayout) rootView, closeButton,
          containerToolbar, tabsEditPreferences, viewPagerEditPreferences);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
