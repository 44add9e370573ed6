/*
 * Wraps the text-book screen layout in typed, non-null references to its views. Callers either
 * inflate the layout through one of the two inflate overloads, which pass the new tree to bind, or
 * call bind directly on a tree that already exists. bind resolves each required child by id, wraps
 * the crystal counter's view in its own WidgetCrystalCounterBinding, and passes every reference to
 * the private constructor. All fields are final and set once, so a binding belongs to exactly one
 * view tree; a re-inflated tree needs a new binding. The first view that cannot be found stops
 * binding with a NullPointerException naming its id.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.valdarix.fling.feature.text_books.widgets.TextTabbar;
import com.valdarix.fling.utils.SwipeView;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentTextBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout balanceView;

  @NonNull
  public final WidgetCrystalCounterBinding bookCrystalCounter;

  @NonNull
  public final AppCompatTextView chaptersTitle;

  @NonNull
  public final SwipeView episodesListPanel;

  @NonNull
  public final SeekBar fontSeekbar;

  @NonNull
  public final CardView fontSizePicker;

  @NonNull
  public final FragmentContainerView freeBalanceFragmentContainerView;

  @NonNull
  public final AppCompatTextView iconBig;

  @NonNull
  public final AppCompatTextView iconSmall;

  @NonNull
  public final NestedScrollView listEpisodesRoot;

  @NonNull
  public final LinearLayout playlistBookChapterList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView textRecycler;

  @NonNull
  public final TextTabbar textTabbar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View toolbarBack;

  @NonNull
  public final View topBorder;

  @NonNull
  public final Guideline vertical8;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself only stores references and checks nothing.
   */
  private FragmentTextBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout balanceView, @NonNull WidgetCrystalCounterBinding bookCrystalCounter,
      @NonNull AppCompatTextView chaptersTitle, @NonNull SwipeView episodesListPanel,
      @NonNull SeekBar fontSeekbar, @NonNull CardView fontSizePicker,
      @NonNull FragmentContainerView freeBalanceFragmentContainerView,
      @NonNull AppCompatTextView iconBig, @NonNull AppCompatTextView iconSmall,
      @NonNull NestedScrollView listEpisodesRoot, @NonNull LinearLayout playlistBookChapterList,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView textRecycler,
      @NonNull TextTabbar textTabbar, @NonNull AppCompatTextView title,
      @NonNull MaterialToolbar toolbar, @NonNull View toolbarBack, @NonNull View topBorder,
      @NonNull Guideline vertical8) {
    this.rootView = rootView;
    this.balanceView = balanceView;
    this.bookCrystalCounter = bookCrystalCounter;
    this.chaptersTitle = chaptersTitle;
    this.episodesListPanel = episodesListPanel;
    this.fontSeekbar = fontSeekbar;
    this.fontSizePicker = fontSizePicker;
    this.freeBalanceFragmentContainerView = freeBalanceFragmentContainerView;
    this.iconBig = iconBig;
    this.iconSmall = iconSmall;
    this.listEpisodesRoot = listEpisodesRoot;
    this.playlistBookChapterList = playlistBookChapterList;
    this.rootLayout = rootLayout;
    this.textRecycler = textRecycler;
    this.textTabbar = textTabbar;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.topBorder = topBorder;
    this.vertical8 = vertical8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so that root is the layout's own root view rather than parent; a
    // parent, when given, still supplies layout params. Attaching is done by hand below, and a
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_text_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTextBookBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each null lookup breaks out of this block; if every view is found, the binding is returned
    // from inside it. Example: if chapters_title is absent, the views before it were found, id
    // holds the chapters_title constant, and the message after the block names that resource.
    missingId: {
      id = R.id.balance_view;
      ConstraintLayout balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.book_crystal_counter;
      View bookCrystalCounter = ViewBindings.findChildViewById(rootView, id);
      if (bookCrystalCounter == null) {
        break missingId;
      }
      // Wrapping comes only after the null check, so WidgetCrystalCounterBinding.bind always
      // receives a view that was found.
      WidgetCrystalCounterBinding binding_bookCrystalCounter = WidgetCrystalCounterBinding.bind(bookCrystalCounter);

      id = R.id.chapters_title;
      AppCompatTextView chaptersTitle = ViewBindings.findChildViewById(rootView, id);
      if (chaptersTitle == null) {
        break missingId;
      }

      id = R.id.episodes_list_panel;
      SwipeView episodesListPanel = ViewBindings.findChildViewById(rootView, id);
      if (episodesListPanel == null) {
        break missingId;
      }

      id = R.id.font_seekbar;
      SeekBar fontSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (fontSeekbar == null) {
        break missingId;
      }

      id = R.id.font_size_picker;
      CardView fontSizePicker = ViewBindings.findChildViewById(rootView, id);
      if (fontSizePicker == null) {
        break missingId;
      }

      id = R.id.free_balance_fragment_container_view;
      FragmentContainerView freeBalanceFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (freeBalanceFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.icon_big;
      AppCompatTextView iconBig = ViewBindings.findChildViewById(rootView, id);
      if (iconBig == null) {
        break missingId;
      }

      id = R.id.icon_small;
      AppCompatTextView iconSmall = ViewBindings.findChildViewById(rootView, id);
      if (iconSmall == null) {
        break missingId;
      }

      id = R.id.list_episodes_root;
      NestedScrollView listEpisodesRoot = ViewBindings.findChildViewById(rootView, id);
      if (listEpisodesRoot == null) {
        break missingId;
      }

      id = R.id.playlist_book_chapter_list;
      LinearLayout playlistBookChapterList = ViewBindings.findChildViewById(rootView, id);
      if (playlistBookChapterList == null) {
        break missingId;
      }

      // No lookup here: rootLayout is rootView itself cast to ConstraintLayout, so a root of any
      // other type throws ClassCastException before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_recycler;
      RecyclerView textRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textRecycler == null) {
        break missingId;
      }

      id = R.id.text_tabbar;
      TextTabbar textTabbar = ViewBindings.findChildViewById(rootView, id);
      if (textTabbar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      View toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.top_border;
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      id = R.id.vertical_8;
      Guideline vertical8 = ViewBindings.findChildViewById(rootView, id);
      if (vertical8 == null) {
        break missingId;
      }

      // Same cast as rootLayout, so the private rootView field and rootLayout end up referring to
      // one object.
      return new FragmentTextBookBinding((ConstraintLayout) rootView, balanceView,
          binding_bookCrystalCounter, chaptersTitle, episodesListPanel, fontSeekbar,
          fontSizePicker, freeBalanceFragmentContainerView, iconBig, iconSmall, listEpisodesRoot,
          playlistBookChapterList, rootLayout, textRecycler, textTabbar, title, toolbar,
          toolbarBack, topBorder, vertical8);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
