/*
 * Gives typed access to the book-root fragment layout. The FrameLayout root holds a back button, a
 * RecyclerView of covers, a ViewPager2 of pages, an included crystal-counter layout, a counter
 * TextView and a FrameLayout balance container. inflate builds the tree and calls bind. bind looks
 * up the children in order, wraps the crystal-counter view in its own binding, and builds this
 * binding only if every lookup succeeded; otherwise it throws naming the first absent id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valdarix.fling.R;

/**
 * The series header (covers) above the pager of book pages, with the back button and the
 * balance widgets.
 */
public final class FragmentBookRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView bookCoverRecycler;

  @NonNull
  public final ViewPager2 bookViewpager;

  /**
   * A nested binding rather than a raw view, so the included layout's own views are reached
   * through this object.
   */
  @NonNull
  public final WidgetCrystalCounterBinding crystalCounter;

  /**
   * Looked up on this root as a separate view, not reached through crystalCounter.
   */
  @NonNull
  public final TextView crystalCounterText;

  @NonNull
  public final FrameLayout freeBalanceContainer;

  private FragmentBookRootBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull RecyclerView bookCoverRecycler, @NonNull ViewPager2 bookViewpager,
      @NonNull WidgetCrystalCounterBinding crystalCounter, @NonNull TextView crystalCounterText,
      @NonNull FrameLayout freeBalanceContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bookCoverRecycler = bookCoverRecycler;
    this.bookViewpager = bookViewpager;
    this.crystalCounter = crystalCounter;
    this.crystalCounterText = crystalCounterText;
    this.freeBalanceContainer = freeBalanceContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_book_root, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookRootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run back button, covers, pager, counter, counter text, balance container, and the
    // first miss ends the search.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.book_cover_recycler;
      RecyclerView bookCoverRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverRecycler == null) {
        break missingId;
      }

      id = R.id.book_viewpager;
      ViewPager2 bookViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bookViewpager == null) {
        break missingId;
      }

      id = R.id.crystal_counter;
      // Taken as a plain View because it is handed whole to the nested binding rather than cast
      // here.
      View crystalCounter = ViewBindings.findChildViewById(rootView, id);
      if (crystalCounter == null) {
        break missingId;
      }
      // This runs before the last two lookups, so anything this call throws surfaces before
      // crystal_counter_text and free_balance_container are checked.
      WidgetCrystalCounterBinding binding_crystalCounter =
          WidgetCrystalCounterBinding.bind(crystalCounter);

      id = R.id.crystal_counter_text;
      TextView crystalCounterText = ViewBindings.findChildViewById(rootView, id);
      if (crystalCounterText == null) {
        break missingId;
      }

      id = R.id.free_balance_container;
      FrameLayout freeBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeBalanceContainer == null) {
        break missingId;
      }

      // The wrapped counter binding, not the raw view, goes to the constructor. The root must be a
      // FrameLayout.
      return new FragmentBookRootBinding((FrameLayout) rootView, backButton, bookCoverRecycler,
          bookViewpager, binding_crystalCounter, crystalCounterText, freeBalanceContainer);
    }
    // id is the last one assigned, for example free_balance_container if only that view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
