/*
 * Binds the warning list-item layout, a CardView root with one title text view, and throws when
 * the title is absent.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;

public final class ListItemWarningBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView title;

  private ListItemWarningBinding(@NonNull CardView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWarningBinding bind(@NonNull View rootView) {
    // With a single required view, the check is done inline instead of through a labeled block.
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a CardView root.
    return new ListItemWarningBinding((CardView) rootView, title);
  }
}
