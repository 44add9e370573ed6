/*
 * Binds the widget_gift_progress_view layout, whose root is a GiftProgressView, into one object
 * with a final field per child view. Callers either inflate the layout, which then calls bind, or
 * call bind on a view tree they already hold. bind looks up ten children by id in a fixed order:
 * three goals, three hearts, three prizes, then the progress indicator. It builds the binding only
 * when every lookup succeeds, and the first one missing ends it with a NullPointerException naming
 * that resource.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.valdarix.fling.widget.GiftProgressView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class WidgetGiftProgressViewBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as containerProgress, since bind passes the cast root
   * for both.
   */
  @NonNull
  private final GiftProgressView rootView;

  @NonNull
  public final GiftProgressView containerProgress;

  @NonNull
  public final AppCompatTextView goal0;

  @NonNull
  public final AppCompatTextView goal1;

  @NonNull
  public final AppCompatTextView goal2;

  @NonNull
  public final AppCompatImageView heart0;

  @NonNull
  public final AppCompatImageView heart1;

  @NonNull
  public final AppCompatImageView heart2;

  @NonNull
  public final AppCompatTextView prize0;

  @NonNull
  public final AppCompatTextView prize1;

  @NonNull
  public final AppCompatTextView prize2;

  @NonNull
  public final LinearProgressIndicator progress;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private WidgetGiftProgressViewBinding(@NonNull GiftProgressView rootView,
      @NonNull GiftProgressView containerProgress, @NonNull AppCompatTextView goal0,
      @NonNull AppCompatTextView goal1, @NonNull AppCompatTextView goal2,
      @NonNull AppCompatImageView heart0, @NonNull AppCompatImageView heart1,
      @NonNull AppCompatImageView heart2, @NonNull AppCompatTextView prize0,
      @NonNull AppCompatTextView prize1, @NonNull AppCompatTextView prize2,
      @NonNull LinearProgressIndicator progress) {
    this.rootView = rootView;
    this.containerProgress = containerProgress;
    this.goal0 = goal0;
    this.goal1 = goal1;
    this.goal2 = goal2;
    this.heart0 = heart0;
    this.heart1 = heart1;
    this.heart2 = heart2;
    this.prize0 = prize0;
    this.prize1 = prize1;
    this.prize2 = prize2;
    this.progress = progress;
  }

  @Override
  @NonNull
  public GiftProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGiftProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGiftProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root's layout
    // params are built for it, and the attaching is done by hand below.
    View root = inflater.inflate(R.layout.widget_gift_progress_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGiftProgressViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a GiftProgressView throws
    // ClassCastException here, even when children are also missing.
    GiftProgressView containerProgress = (GiftProgressView) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run in field order, so if goal_1 and prize_0 were both absent, id would still hold
    // R.id.goal_1 when the block is left, and only goal_1 is reported.
    missingId: {
      id = R.id.goal_0;
      AppCompatTextView goal0 = ViewBindings.findChildViewById(rootView, id);
      if (goal0 == null) {
        break missingId;
      }

      id = R.id.goal_1;
      AppCompatTextView goal1 = ViewBindings.findChildViewById(rootView, id);
      if (goal1 == null) {
        break missingId;
      }

      id = R.id.goal_2;
      AppCompatTextView goal2 = ViewBindings.findChildViewById(rootView, id);
      if (goal2 == null) {
        break missingId;
      }

      id = R.id.heart_0;
      AppCompatImageView heart0 = ViewBindings.findChildViewById(rootView, id);
      if (heart0 == null) {
        break missingId;
      }

      id = R.id.heart_1;
      AppCompatImageView heart1 = ViewBindings.findChildViewById(rootView, id);
      if (heart1 == null) {
        break missingId;
      }

      id = R.id.heart_2;
      AppCompatImageView heart2 = ViewBindings.findChildViewById(rootView, id);
      if (heart2 == null) {
        break missingId;
      }

      id = R.id.prize_0;
      AppCompatTextView prize0 = ViewBindings.findChildViewById(rootView, id);
      if (prize0 == null) {
        break missingId;
      }

      id = R.id.prize_1;
      AppCompatTextView prize1 = ViewBindings.findChildViewById(rootView, id);
      if (prize1 == null) {
        break missingId;
      }

      id = R.id.prize_2;
      AppCompatTextView prize2 = ViewBindings.findChildViewById(rootView, id);
      if (prize2 == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The root is cast again and passed as
      // both rootView and containerProgress.
      return new WidgetGiftProgressViewBinding((GiftProgressView) rootView, containerProgress,
          goal0, goal1, goal2, heart0, heart1, heart2, prize0, prize1, prize2, progress);
    }
    // getResourceName gives the full "package:id/name" form, so the message ends in, for example,
    // id/heart_2 when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
