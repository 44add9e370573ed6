/*
 * Wraps the inflated fragment_chat layout in one object whose public final fields hold its views,
 * so callers use them without lookups. Both inflate overloads inflate the layout and hand the root
 * to bind, which also works on a view inflated elsewhere. bind checks twenty ids in a fixed order
 * and throws on the first one missing. bookCrystalCounter is a nested binding built from the view
 * under R.id.book_crystal_counter. The root is kept only as the private field returned by getRoot,
 * with no separate public field for it.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout answersLayout;

  @NonNull
  public final RecyclerView answersRecycler;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final AppCompatImageButton backButton;

  /**
   * A binding rather than a view: bind finds the view under R.id.book_crystal_counter and wraps
   * it, so its inner views are reached through this field.
   */
  @NonNull
  public final WidgetCrystalCounterBinding bookCrystalCounter;

  @NonNull
  public final RecyclerView chatRecycler;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final FragmentContainerView freeBalanceFragmentContainerView;

  @NonNull
  public final AppCompatTextView fromBookText;

  /**
   * image1, image2 and image3 come from the ids image_1, image_2 and image_3, so the digit in each
   * field name is taken from its id.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ConstraintLayout layoutMoreChats;

  /**
   * Bound to R.id.name, separate from name1, name2 and name3, which are bound to name_1, name_2
   * and name_3.
   */
  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every one of the twenty lookups has returned
   * a view.
   */
  private FragmentChatBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout answersLayout, @NonNull RecyclerView answersRecycler,
      @NonNull AppCompatImageView avatar, @NonNull CardView avatarCard,
      @NonNull AppCompatImageButton backButton,
      @NonNull WidgetCrystalCounterBinding bookCrystalCounter, @NonNull RecyclerView chatRecycler,
      @NonNull MaterialButton continueButton,
      @NonNull FragmentContainerView freeBalanceFragmentContainerView,
      @NonNull AppCompatTextView fromBookText, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ConstraintLayout layoutMoreChats,
      @NonNull AppCompatTextView name, @NonNull TextView name1, @NonNull TextView name2,
      @NonNull TextView name3, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.answersLayout = answersLayout;
    this.answersRecycler = answersRecycler;
    this.avatar = avatar;
    this.avatarCard = avatarCard;
    this.backButton = backButton;
    this.bookCrystalCounter = bookCrystalCounter;
    this.chatRecycler = chatRecycler;
    this.continueButton = continueButton;
    this.freeBalanceFragmentContainerView = freeBalanceFragmentContainerView;
    this.fromBookText = fromBookText;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.layoutMoreChats = layoutMoreChats;
    this.name = name;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater, and a given parent still supplies layout
    // params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the failing id in it; with image_1 found and
    // image_2 absent, the message names image_2.
    missingId: {
      id = R.id.answers_layout;
      ConstraintLayout answersLayout = ViewBindings.findChildViewById(rootView, id);
      if (answersLayout == null) {
        break missingId;
      }

      id = R.id.answers_recycler;
      RecyclerView answersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (answersRecycler == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_card;
      CardView avatarCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarCard == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.book_crystal_counter;
      // Taken as a plain View, since it is only wrapped after the null check passes.
      View bookCrystalCounter = ViewBindings.findChildViewById(rootView, id);
      if (bookCrystalCounter == null) {
        break missingId;
      }
      // Created in the middle of the sequence, so if any later id such as chat_recycler is
      // missing, this nested binding is already built and then dropped by the throw.
      WidgetCrystalCounterBinding binding_bookCrystalCounter = WidgetCrystalCounterBinding.bind(bookCrystalCounter);

      id = R.id.chat_recycler;
      RecyclerView chatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chatRecycler == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.free_balance_fragment_container_view;
      FragmentContainerView freeBalanceFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (freeBalanceFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.from_book_text;
      AppCompatTextView fromBookText = ViewBindings.findChildViewById(rootView, id);
      if (fromBookText == null) {
        break missingId;
      }

      // The three image lookups run in order 1, 2, 3, so when more than one is missing only the
      // lowest-numbered is reported.
      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.layout_more_chats;
      ConstraintLayout layoutMoreChats = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreChats == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name_2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name_3;
      TextView name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // title is the last id checked, so it is reported as missing only when all nineteen earlier
      // lookups succeed.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast is done only here, after all lookups succeed, so a root that is not a FrameLayout
      // surfaces as a ClassCastException, not as a missing-view message.
      return new FragmentChatBinding((FrameLayout) rootView, answersLayout, answersRecycler, avatar,
          avatarCard, backButton, binding_bookCrystalCounter, chatRecycler, continueButton,
          freeBalanceFragmentContainerView, fromBookText, image1, image2, image3, layoutMoreChats,
          name, name1, name2, name3, subtitle, title);
    }
    // Only reached through a break; getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
