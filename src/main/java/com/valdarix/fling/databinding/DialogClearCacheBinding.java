/*
 * Wraps the dialog_clear_cache layout. The inflate overloads build the view tree and pass its root
 * to bind, which looks up eight child views by id and hands them, with the root, to the private
 * constructor. Every field is final and set once, so a binding stays tied to the one tree it was
 * built from; binding another tree needs a new call to bind. bind is also the entry point when the
 * tree was inflated elsewhere, and it throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

public final class DialogClearCacheBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView clearCacheCachedMb;

  @NonNull
  public final ImageButton clearCacheCloseButton;

  @NonNull
  public final TextView clearCacheDeleAllContentText;

  @NonNull
  public final MaterialButton clearCacheDeleteAllButton;

  @NonNull
  public final MaterialButton clearCacheDeleteAllKeepBooksButton;

  @NonNull
  public final TextView clearCacheDownloadedMb;

  @NonNull
  public final TextView clearCacheFreeMb;

  /**
   * Like the other view fields, this is non-null by construction, because bind calls the
   * constructor only after every lookup has succeeded.
   */
  @NonNull
  public final ProgressBar clearCacheStorageProgress;

  private DialogClearCacheBinding(@NonNull FrameLayout rootView,
      @NonNull TextView clearCacheCachedMb, @NonNull ImageButton clearCacheCloseButton,
      @NonNull TextView clearCacheDeleAllContentText,
      @NonNull MaterialButton clearCacheDeleteAllButton,
      @NonNull MaterialButton clearCacheDeleteAllKeepBooksButton,
      @NonNull TextView clearCacheDownloadedMb, @NonNull TextView clearCacheFreeMb,
      @NonNull ProgressBar clearCacheStorageProgress) {
    this.rootView = rootView;
    this.clearCacheCachedMb = clearCacheCachedMb;
    this.clearCacheCloseButton = clearCacheCloseButton;
    this.clearCacheDeleAllContentText = clearCacheDeleAllContentText;
    this.clearCacheDeleteAllButton = clearCacheDeleteAllButton;
    this.clearCacheDeleteAllKeepBooksButton = clearCacheDeleteAllKeepBooksButton;
    this.clearCacheDownloadedMb = clearCacheDownloadedMb;
    this.clearCacheFreeMb = clearCacheFreeMb;
    this.clearCacheStorageProgress = clearCacheStorageProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without layout params built for a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent is passed only so the root's layout params are
    // built for it, and attaching is done by hand below when it is asked for.
    View root = inflater.inflate(R.layout.dialog_clear_cache, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView is called on
    // null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearCacheBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so when a break leaves the block, id
    // holds the first id whose lookup returned null. Example: if clear_cache_cached_mb is found
    // but clear_cache_close_button is not, the break after the second lookup leaves id at
    // R.id.clear_cache_close_button, and the six later ids are never searched.
    missingId: {
      id = R.id.clear_cache_cached_mb;
      // The generic lookup returns whatever type the variable asks for. A view of another class
      // under this id fails here with a ClassCastException instead of the missing-view message.
      TextView clearCacheCachedMb = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheCachedMb == null) {
        break missingId;
      }

      id = R.id.clear_cache_close_button;
      ImageButton clearCacheCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheCloseButton == null) {
        break missingId;
      }

      id = R.id.clear_cache_dele_all_content_text;
      TextView clearCacheDeleAllContentText = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheDeleAllContentText == null) {
        break missingId;
      }

      id = R.id.clear_cache_delete_all_button;
      MaterialButton clearCacheDeleteAllButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheDeleteAllButton == null) {
        break missingId;
      }

      id = R.id.clear_cache_delete_all_keep_books_button;
      MaterialButton clearCacheDeleteAllKeepBooksButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheDeleteAllKeepBooksButton == null) {
        break missingId;
      }

      id = R.id.clear_cache_downloaded_mb;
      TextView clearCacheDownloadedMb = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheDownloadedMb == null) {
        break missingId;
      }

      id = R.id.clear_cache_free_mb;
      TextView clearCacheFreeMb = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheFreeMb == null) {
        break missingId;
      }

      id = R.id.clear_cache_storage_progress;
      ProgressBar clearCacheStorageProgress = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheStorageProgress == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast assumes the layout's root
      // is a FrameLayout; any other root type throws ClassCastException.
      return new DialogClearCacheBinding((FrameLayout) rootView, clearCacheCachedMb,
          clearCacheCloseButton, clearCacheDeleAllContentText, clearCacheDeleteAllButton,
          clearCacheDeleteAllKeepBooksButton, clearCacheDownloadedMb, clearCacheFreeMb,
          clearCacheStorageProgress);
    }
    // The name comes in package:type/entry form, e.g. "com.valdarix.fling:id/clear_cache_free_mb".
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, so id always holds a real R.id value when its
    // name is resolved.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
