/*
 * Gives typed access to the fragment_search_main layout: a category recycler inside a
 * NestedScrollView, a FlowLayout, a result area with a caption, a recycler and a status text, and
 * two included layouts. inflate creates the views and passes the root to bind. bind resolves seven
 * plain views and then two include roots, and wraps each include root in its own binding class.
 * Any absent ID stops bind with an exception naming it. The result keeps only final references, so
 * callers decide which parts are visible.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Search: the collections shown before a query, and the results or status shown after one.
 */
public final class FragmentSearchMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RecyclerView; it needs a layout manager and an adapter before it shows anything.
   */
  @NonNull
  public final RecyclerView searchMainCats;

  @NonNull
  public final NestedScrollView searchMainCollectionsLayout;

  /**
   * A FlowLayout from the com.nex3z.flowlayout library, found by the same ID lookup as the
   * platform views.
   */
  @NonNull
  public final FlowLayout searchOtherCatsLayout;

  @NonNull
  public final TextView searchResultCaption;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final RecyclerView searchResultRecycler;

  @NonNull
  public final TextView searchStatus;

  /**
   * Not a View but a nested binding. Its root view is searched under search_widget, so the
   * widget's own children are reached through this object's fields.
   */
  @NonNull
  public final WidgetSearchBinding searchWidget;

  /**
   * Another nested binding, built from the view found by the toolbar ID.
   */
  @NonNull
  public final BlockToolbarWithBalanceBinding toolbar;

  /**
   * Private; bind is the only caller, and it passes nested bindings rather than raw views for the
   * two include fields.
   */
  private FragmentSearchMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView searchMainCats, @NonNull NestedScrollView searchMainCollectionsLayout,
      @NonNull FlowLayout searchOtherCatsLayout, @NonNull TextView searchResultCaption,
      @NonNull LinearLayout searchResultLayout, @NonNull RecyclerView searchResultRecycler,
      @NonNull TextView searchStatus, @NonNull WidgetSearchBinding searchWidget,
      @NonNull BlockToolbarWithBalanceBinding toolbar) {
    this.rootView = rootView;
    this.searchMainCats = searchMainCats;
    this.searchMainCollectionsLayout = searchMainCollectionsLayout;
    this.searchOtherCatsLayout = searchOtherCatsLayout;
    this.searchResultCaption = searchResultCaption;
    this.searchResultLayout = searchResultLayout;
    this.searchResultRecycler = searchResultRecycler;
    this.searchStatus = searchStatus;
    this.searchWidget = searchWidget;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the inflater never attaches the root. addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first absent ID. For
    // example, with the seven plain views present and search_widget absent, the message names
    // search_widget, and the toolbar is never looked up.
    missingId: {
      id = R.id.search_main_cats;
      RecyclerView searchMainCats = ViewBindings.findChildViewById(rootView, id);
      if (searchMainCats == null) {
        break missingId;
      }

      id = R.id.search_main_collections_layout;
      NestedScrollView searchMainCollectionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchMainCollectionsLayout == null) {
        break missingId;
      }

      id = R.id.search_other_cats_layout;
      FlowLayout searchOtherCatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchOtherCatsLayout == null) {
        break missingId;
      }

      id = R.id.search_result_caption;
      TextView searchResultCaption = ViewBindings.findChildViewById(rootView, id);
      if (searchResultCaption == null) {
        break missingId;
      }

      id = R.id.search_result_layout;
      LinearLayout searchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.search_result_recycler;
      RecyclerView searchResultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecycler == null) {
        break missingId;
      }

      id = R.id.search_status;
      TextView searchStatus = ViewBindings.findChildViewById(rootView, id);
      if (searchStatus == null) {
        break missingId;
      }

      id = R.id.search_widget;
      // Found as a plain View, because it is the root of an included layout. Its concrete type is
      // left to the nested binding.
      View searchWidget = ViewBindings.findChildViewById(rootView, id);
      if (searchWidget == null) {
        break missingId;
      }
      // Run before the toolbar lookup, so any failure inside WidgetSearchBinding.bind comes from
      // that class, not from the missing-view message below.
      WidgetSearchBinding binding_searchWidget = WidgetSearchBinding.bind(searchWidget);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as the search widget: the found view becomes the root that
      // BlockToolbarWithBalanceBinding binds against.
      BlockToolbarWithBalanceBinding binding_toolbar = BlockToolbarWithBalanceBinding.bind(toolbar);

      // The cast requires a LinearLayout root. The constructor receives the two nested bindings in
      // the positions of the searchWidget and toolbar fields.
      return new FragmentSearchMainBinding((LinearLayout) rootView, searchMainCats,
          searchMainCollectionsLayout, searchOtherCatsLayout, searchResultCaption,
          searchResultLayout, searchResultRecycler, searchStatus, binding_searchWidget,
          binding_toolbar);
    }
    // Reached only through a break. The resource name of the failed ID goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
