/*
 * Wraps the inflated fragment_chats layout so its views are reached through public final fields.
 * Both inflate overloads inflate the layout and hand the root to bind, which can also bind a view
 * inflated elsewhere. bind checks five ids in a fixed order and throws on the first one missing.
 * toolbar is a nested binding built from the view found under R.id.toolbar.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class FragmentChatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView chatsRecycler;

  @NonNull
  public final TextView noChats;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tipUnlockChat;

  /**
   * Holds a binding rather than a view, so the toolbar's child views are reached through it.
   */
  @NonNull
  public final BlockToolbarWithBalanceBinding toolbar;

  /**
   * Private, so instances come only from bind after every lookup has returned a view.
   */
  private FragmentChatsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView chatsRecycler,
      @NonNull TextView noChats, @NonNull ProgressBar progress, @NonNull TextView tipUnlockChat,
      @NonNull BlockToolbarWithBalanceBinding toolbar) {
    this.rootView = rootView;
    this.chatsRecycler = chatsRecycler;
    this.noChats = noChats;
    this.progress = progress;
    this.tipUnlockChat = tipUnlockChat;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attachment out of the inflater, and a given parent still supplies layout params;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so on a break it holds the id that failed, and only the
    // first missing one is reported.
    missingId: {
      id = R.id.chats_recycler;
      RecyclerView chatsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chatsRecycler == null) {
        break missingId;
      }

      id = R.id.no_chats;
      TextView noChats = ViewBindings.findChildViewById(rootView, id);
      if (noChats == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tip_unlock_chat;
      TextView tipUnlockChat = ViewBindings.findChildViewById(rootView, id);
      if (tipUnlockChat == null) {
        break missingId;
      }

      // The toolbar is checked last, so it is reported missing only when the four earlier views
      // are all present.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found, wrapping its children in their own binding.
      BlockToolbarWithBalanceBinding binding_toolbar = BlockToolbarWithBalanceBinding.bind(toolbar);

      return new FragmentChatsBinding((FrameLayout) rootView, chatsRecycler, noChats, progress,
          tipUnlockChat, binding_toolbar);
    }
    // Only reached through a break; the stored id becomes its resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
