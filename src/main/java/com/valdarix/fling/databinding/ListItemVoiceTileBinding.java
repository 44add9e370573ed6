/*
 * Binds the voice tile list-item layout, whose root is the app's VoiceItemView, to its background
 * frame, icon image and title text. inflate creates the tree from R.layout.list_item_voice_tile
 * and then calls bind. bind checks the three child views in a fixed order and throws on the first
 * one that is missing.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.valdarix.fling.widget.VoiceItemView;

public final class ListItemVoiceTileBinding implements ViewBinding {
  /**
   * Typed as VoiceItemView rather than a plain layout, so getRoot hands callers the custom view
   * without a cast.
   */
  @NonNull
  private final VoiceItemView rootView;

  @NonNull
  public final FrameLayout voiceBg;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final AppCompatTextView voiceTitle;

  private ListItemVoiceTileBinding(@NonNull VoiceItemView rootView, @NonNull FrameLayout voiceBg,
      @NonNull ImageView voiceIcon, @NonNull AppCompatTextView voiceTitle) {
    this.rootView = rootView;
    this.voiceBg = voiceBg;
    this.voiceIcon = voiceIcon;
    this.voiceTitle = voiceTitle;
  }

  @Override
  @NonNull
  public VoiceItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVoiceTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVoiceTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lends layout params. Attaching happens afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_voice_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVoiceTileBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below.
    int id;
    missingId: {
      // The order voice_bg, voice_icon, voice_title decides which id the exception names when more
      // than one is absent.
      id = R.id.voice_bg;
      FrameLayout voiceBg = ViewBindings.findChildViewById(rootView, id);
      if (voiceBg == null) {
        break missingId;
      }

      id = R.id.voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.voice_title;
      AppCompatTextView voiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (voiceTitle == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's top element is a VoiceItemView. Any other root type
      // throws a ClassCastException rather than the missing-view error.
      return new ListItemVoiceTileBinding((VoiceItemView) rootView, voiceBg, voiceIcon, voiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
