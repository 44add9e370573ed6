/*
 * Binds the continue-reading strip. bind searches for four child views in order, reuses the root
 * as the strip layout, and returns them all in one object. Both inflate overloads end in bind. The
 * lookups stop at the first missing id, which the thrown message names. Each call inflates or
 * searches afresh and returns a new instance; nothing is cached.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

/**
 * The continue-reading strip. The root carries the id mini_bookmark_layout, so
 * miniBookmarkLayout and getRoot() return the same view.
 */
public final class FragmentMiniTextbookBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton miniBookmarkContinue;

  @NonNull
  public final ImageView miniBookmarkImage;

  @NonNull
  public final TextView miniBookmarkInfo;

  /**
   * The same object as getRoot(), because bind fills both from rootView; a change made through
   * either one shows in the other.
   */
  @NonNull
  public final LinearLayout miniBookmarkLayout;

  @NonNull
  public final TextView miniBookmarkTitle;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * miniBookmarkLayout.
   */
  private FragmentMiniTextbookBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton miniBookmarkContinue, @NonNull ImageView miniBookmarkImage,
      @NonNull TextView miniBookmarkInfo, @NonNull LinearLayout miniBookmarkLayout,
      @NonNull TextView miniBookmarkTitle) {
    this.rootView = rootView;
    this.miniBookmarkContinue = miniBookmarkContinue;
    this.miniBookmarkImage = miniBookmarkImage;
    this.miniBookmarkInfo = miniBookmarkInfo;
    this.miniBookmarkLayout = miniBookmarkLayout;
    this.miniBookmarkTitle = miniBookmarkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the strip's own layout_ attributes are dropped during inflation, and the
   * caller must attach the returned root.
   */
  @NonNull
  public static FragmentMiniTextbookBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView after inflation, not by the inflater, so parent may be
   * null only when attachToParent is false.
   */
  @NonNull
  public static FragmentMiniTextbookBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mini_textbook_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is continue, image, info, then title. If several views are missing, only the
   * first of these in that order is reported.
   */
  @NonNull
  public static FragmentMiniTextbookBookmarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.mini_bookmark_continue;
      MaterialButton miniBookmarkContinue = ViewBindings.findChildViewById(rootView, id);
      if (miniBookmarkContinue == null) {
        break missingId;
      }

      id = R.id.mini_bookmark_image;
      ImageView miniBookmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (miniBookmarkImage == null) {
        break missingId;
      }

      id = R.id.mini_bookmark_info;
      TextView miniBookmarkInfo = ViewBindings.findChildViewById(rootView, id);
      if (miniBookmarkInfo == null) {
        break missingId;
      }

      // Not searched for: findChildViewById skips the root's own id, so the root is cast and used
      // directly, and id keeps its previous value.
      LinearLayout miniBookmarkLayout = (LinearLayout) rootView;

      id = R.id.mini_bookmark_title;
      TextView miniBookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniBookmarkTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout again, matching the cast used for miniBookmarkLayout; both
      // succeed or both fail together.
      return new FragmentMiniTextbookBookmarkBinding((LinearLayout) rootView, miniBookmarkContinue,
          miniBookmarkImage, miniBookmarkInfo, miniBookmarkLayout, miniBookmarkTitle);
    }
    // If, for example, only the title is missing, the message ends in id/mini_bookmark_title,
    // since the title is the last id assigned before the jump.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
