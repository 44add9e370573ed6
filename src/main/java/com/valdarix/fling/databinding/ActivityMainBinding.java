/*
 * Wraps the inflated main activity layout. inflate() expands the layout and passes it to bind(),
 * which looks up each required child by id. bind() then builds the binding, or throws if any child
 * is absent. Callers reach the bottom-sheet controls, the content container, the navigation bar
 * and the bookmark sheet through the public fields.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The root itself carries the id root_view, so the public field rootView is the root and
 * the private root field is named rootView_. The bottom sheet is the included
 * fragment_player_bottom_sheet.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final FragmentPlayerBottomSheetBinding bottomControlsSheet;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView textbookMiniBookmarkSheet;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull FragmentPlayerBottomSheetBinding bottomControlsSheet,
      @NonNull FrameLayout mainContainer, @NonNull BottomNavigationView navView,
      @NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView textbookMiniBookmarkSheet) {
    this.rootView_ = rootView_;
    this.bottomControlsSheet = bottomControlsSheet;
    this.mainContainer = mainContainer;
    this.navView = navView;
    this.rootView = rootView;
    this.textbookMiniBookmarkSheet = textbookMiniBookmarkSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params while the returned view stays the
    // layout root. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path, with id still
    // holding the id of the view that was missing.
    missingId: {
      id = R.id.bottom_controls_sheet;
      View bottomControlsSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlsSheet == null) {
        break missingId;
      }
      // The found view is handed to the included layout's own binding, which is what
      // bottomControlsSheet exposes.
      FragmentPlayerBottomSheetBinding binding_bottomControlsSheet =
          FragmentPlayerBottomSheetBinding.bind(bottomControlsSheet);

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own id is not looked up. The
      // root itself is cast and stored as the public rootView, the same object that getRoot()
      // returns.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.textbook_mini_bookmark_sheet;
      FragmentContainerView textbookMiniBookmarkSheet =
          ViewBindings.findChildViewById(rootView, id);
      if (textbookMiniBookmarkSheet == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, binding_bottomControlsSheet,
          mainContainer, navView, rootView_, textbookMiniBookmarkSheet);
    }
    // getResourceName turns the failing id into its full name, such as
    // com.valdarix.fling:id/nav_view, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
