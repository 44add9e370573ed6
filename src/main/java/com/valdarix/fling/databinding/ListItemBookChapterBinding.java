/*
 * Binds the list_item_book_chapter layout to typed references. inflate builds the view tree from
 * that layout and hands its root to bind, which looks up eleven required children by id in a fixed
 * order and stores them, with the root, in public final fields of a new instance. The root must be
 * a ConstraintLayout, and any absent child makes bind throw before an instance exists, so every
 * field of a returned binding is non-null.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ListItemBookChapterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar chapterAudioSeekbar;

  @NonNull
  public final ImageButton chapterDownloadButton;

  @NonNull
  public final TextView chapterInfo;

  @NonNull
  public final ImageView chapterLockedView;

  @NonNull
  public final ImageButton chapterPlayButton;

  @NonNull
  public final ImageButton chapterReadingButton;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final MaterialButton chapterUnlockButton;

  @NonNull
  public final LinearLayout infoDuration;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView playingNow;

  /**
   * Only stores the references; bind has already checked each one for null.
   */
  private ListItemBookChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar chapterAudioSeekbar, @NonNull ImageButton chapterDownloadButton,
      @NonNull TextView chapterInfo, @NonNull ImageView chapterLockedView,
      @NonNull ImageButton chapterPlayButton, @NonNull ImageButton chapterReadingButton,
      @NonNull TextView chapterTitle, @NonNull MaterialButton chapterUnlockButton,
      @NonNull LinearLayout infoDuration, @NonNull LinearLayout infoLayout,
      @NonNull TextView playingNow) {
    this.rootView = rootView;
    this.chapterAudioSeekbar = chapterAudioSeekbar;
    this.chapterDownloadButton = chapterDownloadButton;
    this.chapterInfo = chapterInfo;
    this.chapterLockedView = chapterLockedView;
    this.chapterPlayButton = chapterPlayButton;
    this.chapterReadingButton = chapterReadingButton;
    this.chapterTitle = chapterTitle;
    this.chapterUnlockButton = chapterUnlockButton;
    this.infoDuration = infoDuration;
    this.infoLayout = infoLayout;
    this.playingNow = playingNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBookChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false, so the parent only supplies layout params while
    // attaching is left to the addView below; when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.list_item_book_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws with the row already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ListItemBookChapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id before calling findChildViewById, so on a break id names exactly the
    // view that was not found; e.g. if only chapter_title is absent, the six lookups above it
    // succeed and id is left at R.id.chapter_title.
    missingId: {
      id = R.id.chapter_audio_seekbar;
      SeekBar chapterAudioSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (chapterAudioSeekbar == null) {
        break missingId;
      }

      id = R.id.chapter_download_button;
      ImageButton chapterDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadButton == null) {
        break missingId;
      }

      id = R.id.chapter_info;
      TextView chapterInfo = ViewBindings.findChildViewById(rootView, id);
      if (chapterInfo == null) {
        break missingId;
      }

      id = R.id.chapter_locked_view;
      ImageView chapterLockedView = ViewBindings.findChildViewById(rootView, id);
      if (chapterLockedView == null) {
        break missingId;
      }

      id = R.id.chapter_play_button;
      ImageButton chapterPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (chapterPlayButton == null) {
        break missingId;
      }

      id = R.id.chapter_reading_button;
      ImageButton chapterReadingButton = ViewBindings.findChildViewById(rootView, id);
      if (chapterReadingButton == null) {
        break missingId;
      }

      id = R.id.chapter_title;
      TextView chapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.chapter_unlock_button;
      MaterialButton chapterUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (chapterUnlockButton == null) {
        break missingId;
      }

      id = R.id.info_duration;
      LinearLayout infoDuration = ViewBindings.findChildViewById(rootView, id);
      if (infoDuration == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.playing_now;
      TextView playingNow = ViewBindings.findChildViewById(rootView, id);
      if (playingNow == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view message.
      return new ListItemBookChapterBinding((ConstraintLayout) rootView, chapterAudioSeekbar,
          chapterDownloadButton, chapterInfo, chapterLockedView, chapterPlayButton,
          chapterReadingButton, chapterTitle, chapterUnlockButton, infoDuration, infoLayout,
          playingNow);
    }
    // Reached only through a break; getResourceName turns the id into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
