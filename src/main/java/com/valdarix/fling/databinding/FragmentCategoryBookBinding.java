/*
 * Wraps the inflated fragment_category_book layout in one object whose public final fields hold
 * its views, so callers reach them without their own lookups. Both inflate overloads inflate the
 * layout and hand the root to bind, and bind can also be called alone on a view inflated
 * elsewhere. bind looks up each required id in a fixed order and throws on the first one missing.
 * The toolbar field is a nested binding built from the view found under R.id.toolbar, and
 * categotyRoot is the root view itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class FragmentCategoryBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView categoryBooksRecycler;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final FrameLayout categoryImageLayout;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final TextView categoryTitleToolbar;

  @NonNull
  public final FrameLayout categotyRoot;

  @NonNull
  public final View caterogyImageGradient;

  /**
   * Holds a binding rather than a view, so the toolbar's own child views are reached through this
   * object.
   */
  @NonNull
  public final BlockToolbarWithBalanceBinding toolbar;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentCategoryBookBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView categoryBooksRecycler, @NonNull ImageView categoryImage,
      @NonNull FrameLayout categoryImageLayout, @NonNull TextView categoryTitle,
      @NonNull TextView categoryTitleToolbar, @NonNull FrameLayout categotyRoot,
      @NonNull View caterogyImageGradient, @NonNull BlockToolbarWithBalanceBinding toolbar) {
    this.rootView = rootView;
    this.categoryBooksRecycler = categoryBooksRecycler;
    this.categoryImage = categoryImage;
    this.categoryImageLayout = categoryImageLayout;
    this.categoryTitle = categoryTitle;
    this.categoryTitleToolbar = categoryTitleToolbar;
    this.categotyRoot = categotyRoot;
    this.caterogyImageGradient = caterogyImageGradient;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a given parent supply layout params while the attach happens separately
    // below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_category_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id holding the first id not
    // found; only that one is reported.
    missingId: {
      id = R.id.category_books_recycler;
      RecyclerView categoryBooksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryBooksRecycler == null) {
        break missingId;
      }

      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_image_layout;
      FrameLayout categoryImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageLayout == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.category_title_toolbar;
      TextView categoryTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleToolbar == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it needs no null check, but a root that is
      // not a FrameLayout fails this cast.
      FrameLayout categotyRoot = (FrameLayout) rootView;

      id = R.id.caterogy_image_gradient;
      View caterogyImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (caterogyImageGradient == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar view is found, and wraps that view's children in their own
      // binding.
      BlockToolbarWithBalanceBinding binding_toolbar = BlockToolbarWithBalanceBinding.bind(toolbar);

      return new FragmentCategoryBookBinding((FrameLayout) rootView, categoryBooksRecycler,
          categoryImage, categoryImageLayout, categoryTitle, categoryTitleToolbar, categotyRoot,
          caterogyImageGradient, binding_toolbar);
    }
    // Reached only through a break, for example when category_image is absent, so the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
