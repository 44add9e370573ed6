/*
 * Wraps the inflated fragment_character_page layout in one object whose public final fields hold
 * its views, so callers use them directly. Both inflate overloads inflate the layout and pass the
 * root to bind, which can also bind a view inflated elsewhere. bind checks twelve ids in a fixed
 * order and throws on the first one missing. The bookCrystalCounter field is a nested binding over
 * the view found under R.id.book_crystal_counter, and characterRoot is the root view cast to
 * ConstraintLayout rather than a looked-up child.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentCharacterPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final CardView bookCard;

  /**
   * A binding rather than a view; it is built from the view found under R.id.book_crystal_counter,
   * and its inner views are reached through it.
   */
  @NonNull
  public final WidgetCrystalCounterBinding bookCrystalCounter;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final AppCompatImageView bookTile;

  @NonNull
  public final CardView cardAvatar;

  @NonNull
  public final ImageView caterogyImageGradient;

  /**
   * Not looked up by id: it is the root itself, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout characterRoot;

  @NonNull
  public final MaterialCardView deleteChat;

  @NonNull
  public final AppCompatTextView deleteText;

  @NonNull
  public final FragmentContainerView freeBalanceFragmentContainerView;

  @NonNull
  public final TextView name;

  /**
   * Private, so every instance comes from bind after all twelve lookups have succeeded.
   */
  private FragmentCharacterPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull AppCompatImageButton backButton,
      @NonNull CardView bookCard, @NonNull WidgetCrystalCounterBinding bookCrystalCounter,
      @NonNull AppCompatTextView bookName, @NonNull AppCompatImageView bookTile,
      @NonNull CardView cardAvatar, @NonNull ImageView caterogyImageGradient,
      @NonNull ConstraintLayout characterRoot, @NonNull MaterialCardView deleteChat,
      @NonNull AppCompatTextView deleteText,
      @NonNull FragmentContainerView freeBalanceFragmentContainerView, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.backButton = backButton;
    this.bookCard = bookCard;
    this.bookCrystalCounter = bookCrystalCounter;
    this.bookName = bookName;
    this.bookTile = bookTile;
    this.cardAvatar = cardAvatar;
    this.caterogyImageGradient = caterogyImageGradient;
    this.characterRoot = characterRoot;
    this.deleteChat = deleteChat;
    this.deleteText = deleteText;
    this.freeBalanceFragmentContainerView = freeBalanceFragmentContainerView;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharacterPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharacterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; a given parent still supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_character_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharacterPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so on a break it holds the id that failed; with avatar
    // present and back_button absent, the message names back_button.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.book_card;
      CardView bookCard = ViewBindings.findChildViewById(rootView, id);
      if (bookCard == null) {
        break missingId;
      }

      id = R.id.book_crystal_counter;
      // Found as a plain View first, because the nested binding is built from it only after the
      // null check below.
      View bookCrystalCounter = ViewBindings.findChildViewById(rootView, id);
      if (bookCrystalCounter == null) {
        break missingId;
      }
      // Built before the remaining lookups run, so a later missing id throws after this nested
      // binding already exists and discards it.
      WidgetCrystalCounterBinding binding_bookCrystalCounter = WidgetCrystalCounterBinding.bind(bookCrystalCounter);

      id = R.id.book_name;
      AppCompatTextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_tile;
      AppCompatImageView bookTile = ViewBindings.findChildViewById(rootView, id);
      if (bookTile == null) {
        break missingId;
      }

      id = R.id.card_avatar;
      CardView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.caterogy_image_gradient;
      ImageView caterogyImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (caterogyImageGradient == null) {
        break missingId;
      }

      // Needs no null check as it is the root, but the cast fails if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout characterRoot = (ConstraintLayout) rootView;

      id = R.id.delete_chat;
      MaterialCardView deleteChat = ViewBindings.findChildViewById(rootView, id);
      if (deleteChat == null) {
        break missingId;
      }

      id = R.id.delete_text;
      AppCompatTextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.free_balance_fragment_container_view;
      FragmentContainerView freeBalanceFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (freeBalanceFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, giving the same object as
      // characterRoot.
      return new FragmentCharacterPageBinding((ConstraintLayout) rootView, avatar, backButton,
          bookCard, binding_bookCrystalCounter, bookName, bookTile, cardAvatar,
          caterogyImageGradient, characterRoot, deleteChat, deleteText,
          freeBalanceFragmentContainerView, name);
    }
    // Only reached through a break; the id left in id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
