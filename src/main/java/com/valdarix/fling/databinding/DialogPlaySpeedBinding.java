/*
 * Gives typed access to the play-speed dialog layout: a LinearLayout root and a RecyclerView.
 * inflate builds the tree and calls bind. bind finds the RecyclerView by id and builds the
 * binding, or throws naming play_speed_recycler when it is absent.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

/**
 * The list of playback speeds.
 */
public final class DialogPlaySpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is held, and this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView playSpeedRecycler;

  private DialogPlaySpeedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView playSpeedRecycler) {
    this.rootView = rootView;
    this.playSpeedRecycler = playSpeedRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below so that bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.dialog_play_speed, parent, false);
    // A true attachToParent with a null parent fails at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaySpeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the block can only be left through that lookup, so the error path can
    // only report play_speed_recycler.
    missingId: {
      id = R.id.play_speed_recycler;
      RecyclerView playSpeedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playSpeedRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DialogPlaySpeedBinding((LinearLayout) rootView, playSpeedRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
