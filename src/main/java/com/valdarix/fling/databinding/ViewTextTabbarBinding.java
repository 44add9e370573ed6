/*
 * Wraps an inflated view_text_tabbar layout and exposes its sixteen child views as public final
 * fields, each typed as the layout declares it. Both inflate methods build the view tree from the
 * layout resource and hand its root to bind. bind looks up every child by id in a fixed order and
 * creates the binding only after all of them are found. The binding holds nothing but these view
 * references, so bind can also wrap a tree that was inflated elsewhere.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

/**
 * Binds view_text_tabbar, the reader's tab bar: the progress line over four tabs, each with an
 * icon and a text.
 */
public final class ViewTextTabbarBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor and is never null, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final ImageView iconEpisodes;

  @NonNull
  public final ImageView iconFont;

  @NonNull
  public final ImageView iconMode;

  @NonNull
  public final ImageView iconSwitch;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressPercents;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ConstraintLayout tabEpisodes;

  @NonNull
  public final ConstraintLayout tabFont;

  @NonNull
  public final ConstraintLayout tabMode;

  @NonNull
  public final ConstraintLayout tabSwitch;

  @NonNull
  public final TextView textEpisodes;

  @NonNull
  public final TextView textFont;

  @NonNull
  public final TextView textMode;

  @NonNull
  public final TextView textSwitch;

  @NonNull
  public final View topBorder;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked as found.
   */
  private ViewTextTabbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconEpisodes,
      @NonNull ImageView iconFont, @NonNull ImageView iconMode, @NonNull ImageView iconSwitch,
      @NonNull LinearLayout progressLayout, @NonNull TextView progressPercents,
      @NonNull TextView progressText, @NonNull ConstraintLayout tabEpisodes,
      @NonNull ConstraintLayout tabFont, @NonNull ConstraintLayout tabMode,
      @NonNull ConstraintLayout tabSwitch, @NonNull TextView textEpisodes,
      @NonNull TextView textFont, @NonNull TextView textMode, @NonNull TextView textSwitch,
      @NonNull View topBorder) {
    this.rootView = rootView;
    this.iconEpisodes = iconEpisodes;
    this.iconFont = iconFont;
    this.iconMode = iconMode;
    this.iconSwitch = iconSwitch;
    this.progressLayout = progressLayout;
    this.progressPercents = progressPercents;
    this.progressText = progressText;
    this.tabEpisodes = tabEpisodes;
    this.tabFont = tabFont;
    this.tabMode = tabMode;
    this.tabSwitch = tabSwitch;
    this.textEpisodes = textEpisodes;
    this.textFont = textFont;
    this.textMode = textMode;
    this.textSwitch = textSwitch;
    this.topBorder = topBorder;
  }

  /**
   * Covariant override that returns ConstraintLayout instead of View, so callers can use the
   * root's layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextTabbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and layout attributes on the root that need a
    // parent's LayoutParams are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent, while the step below decides whether to attach.
    View root = inflater.inflate(R.layout.view_text_tabbar, parent, false);
    // attachToParent true requires a non-null parent; the inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs every lookup right away, a layout that lacks any of the ids fails at
    // inflation rather than at first use of a field.
    return bind(root);
  }

  @NonNull
  public static ViewTextTabbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The block ends in a return, so control can fall out of it only through a break, and id then
    // holds the id of the failing lookup. For example, if icon_font is missing, icon_episodes is
    // found first, id is set to R.id.icon_font, the lookup returns null, and the exception below
    // names icon_font.
    missingId: {
      id = R.id.icon_episodes;
      // findChildViewById searches under rootView. Its generic result takes the local variable's
      // type, so a view of another class under this id fails with a ClassCastException rather than
      // a null.
      ImageView iconEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (iconEpisodes == null) {
        break missingId;
      }

      id = R.id.icon_font;
      ImageView iconFont = ViewBindings.findChildViewById(rootView, id);
      if (iconFont == null) {
        break missingId;
      }

      id = R.id.icon_mode;
      ImageView iconMode = ViewBindings.findChildViewById(rootView, id);
      if (iconMode == null) {
        break missingId;
      }

      id = R.id.icon_switch;
      ImageView iconSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iconSwitch == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_percents;
      TextView progressPercents = ViewBindings.findChildViewById(rootView, id);
      if (progressPercents == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // These tab containers are ConstraintLayouts like the root, but each is a separate child
      // found by its own id.
      id = R.id.tab_episodes;
      ConstraintLayout tabEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tabEpisodes == null) {
        break missingId;
      }

      id = R.id.tab_font;
      ConstraintLayout tabFont = ViewBindings.findChildViewById(rootView, id);
      if (tabFont == null) {
        break missingId;
      }

      id = R.id.tab_mode;
      ConstraintLayout tabMode = ViewBindings.findChildViewById(rootView, id);
      if (tabMode == null) {
        break missingId;
      }

      id = R.id.tab_switch;
      ConstraintLayout tabSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tabSwitch == null) {
        break missingId;
      }

      id = R.id.text_episodes;
      TextView textEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (textEpisodes == null) {
        break missingId;
      }

      id = R.id.text_font;
      TextView textFont = ViewBindings.findChildViewById(rootView, id);
      if (textFont == null) {
        break missingId;
      }

      id = R.id.text_mode;
      TextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.text_switch;
      TextView textSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textSwitch == null) {
        break missingId;
      }

      // topBorder is typed as plain View, so a view of any class under this id is accepted.
      id = R.id.top_border;
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root that is not a
      // ConstraintLayout therefore fails here with a ClassCastException, not with the missing-view
      // exception.
      return new ViewTextTabbarBinding((ConstraintLayout) rootView, iconEpisodes, iconFont,
          iconMode, iconSwitch, progressLayout, progressPercents, progressText, tabEpisodes,
          tabFont, tabMode, tabSwitch, textEpisodes, textFont, textMode, textSwitch, topBorder);
    }
    // The message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full name in package:type/entry form, so the message reads like
    // com.valdarix.fling:id/icon_font followed by the entry of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
