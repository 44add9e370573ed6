/*
 * Binds the list_item_book_tile_large_square layout to typed references for a book tile. inflate
 * builds the view tree from that layout and passes its root to bind, which looks up thirteen
 * children by id in a fixed order and stores them with the root in public final fields. The root
 * must be a MaterialCardView; any absent child makes bind throw before an instance is made, so all
 * fields of a returned binding are non-null.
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
import com.valdarix.fling.widget.SpicinessView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind; the private constructor just stores the references it is given.
 */
public final class ListItemBookTileLargeSquareBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as MaterialCardView so callers can use card methods without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView bookLikeButton;

  @NonNull
  public final TextView bookNewBadge;

  @NonNull
  public final TextView bookTileBadge;

  @NonNull
  public final TextView bookTileBadgeBookSeries;

  @NonNull
  public final TextView bookTileBadgeFlingSeries;

  @NonNull
  public final TextView bookTileBadgeIllustrated;

  @NonNull
  public final ShapeableImageView bookTileImage;

  @NonNull
  public final TextView bookTileMainTag;

  @NonNull
  public final TextView bookTileRating;

  /**
   * Refers to the same MaterialCardView as rootView; bind takes it by cast, not by id lookup.
   */
  @NonNull
  public final MaterialCardView bookTileRoot;

  @NonNull
  public final TextView bookTileViewCount;

  @NonNull
  public final LinearLayout layoutStatistics;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final SpicinessView spicinessLevel;

  private ListItemBookTileLargeSquareBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView bookLikeButton, @NonNull TextView bookNewBadge,
      @NonNull TextView bookTileBadge, @NonNull TextView bookTileBadgeBookSeries,
      @NonNull TextView bookTileBadgeFlingSeries, @NonNull TextView bookTileBadgeIllustrated,
      @NonNull ShapeableImageView bookTileImage, @NonNull TextView bookTileMainTag,
      @NonNull TextView bookTileRating, @NonNull MaterialCardView bookTileRoot,
      @NonNull TextView bookTileViewCount, @NonNull LinearLayout layoutStatistics,
      @NonNull LinearLayout layoutTags, @NonNull SpicinessView spicinessLevel) {
    this.rootView = rootView;
    this.bookLikeButton = bookLikeButton;
    this.bookNewBadge = bookNewBadge;
    this.bookTileBadge = bookTileBadge;
    this.bookTileBadgeBookSeries = bookTileBadgeBookSeries;
    this.bookTileBadgeFlingSeries = bookTileBadgeFlingSeries;
    this.bookTileBadgeIllustrated = bookTileBadgeIllustrated;
    this.bookTileImage = bookTileImage;
    this.bookTileMainTag = bookTileMainTag;
    this.bookTileRating = bookTileRating;
    this.bookTileRoot = bookTileRoot;
    this.bookTileViewCount = bookTileViewCount;
    this.layoutStatistics = layoutStatistics;
    this.layoutTags = layoutTags;
    this.spicinessLevel = spicinessLevel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookTileLargeSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBookTileLargeSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the parent only supplies layout params; attaching is done by
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_book_tile_large_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the tile is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ListItemBookTileLargeSquareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break carries that id
    // out; e.g. if book_tile_rating is absent, the eight lookups before it succeed and the message
    // names book_tile_rating.
    missingId: {
      id = R.id.book_like_button;
      ImageView bookLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (bookLikeButton == null) {
        break missingId;
      }

      id = R.id.book_new_badge;
      TextView bookNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (bookNewBadge == null) {
        break missingId;
      }

      id = R.id.book_tile_badge;
      TextView bookTileBadge = ViewBindings.findChildViewById(rootView, id);
      if (bookTileBadge == null) {
        break missingId;
      }

      id = R.id.book_tile_badge_book_series;
      TextView bookTileBadgeBookSeries = ViewBindings.findChildViewById(rootView, id);
      if (bookTileBadgeBookSeries == null) {
        break missingId;
      }

      id = R.id.book_tile_badge_fling_series;
      TextView bookTileBadgeFlingSeries = ViewBindings.findChildViewById(rootView, id);
      if (bookTileBadgeFlingSeries == null) {
        break missingId;
      }

      id = R.id.book_tile_badge_illustrated;
      TextView bookTileBadgeIllustrated = ViewBindings.findChildViewById(rootView, id);
      if (bookTileBadgeIllustrated == null) {
        break missingId;
      }

      id = R.id.book_tile_image;
      ShapeableImageView bookTileImage = ViewBindings.findChildViewById(rootView, id);
      if (bookTileImage == null) {
        break missingId;
      }

      id = R.id.book_tile_main_tag;
      TextView bookTileMainTag = ViewBindings.findChildViewById(rootView, id);
      if (bookTileMainTag == null) {
        break missingId;
      }

      id = R.id.book_tile_rating;
      TextView bookTileRating = ViewBindings.findChildViewById(rootView, id);
      if (bookTileRating == null) {
        break missingId;
      }

      // The root is cast between the rating and view-count lookups, so a root that is not a
      // MaterialCardView throws ClassCastException only after the nine lookups above succeed; an
      // earlier missing child is reported first.
      MaterialCardView bookTileRoot = (MaterialCardView) rootView;

      id = R.id.book_tile_view_count;
      TextView bookTileViewCount = ViewBindings.findChildViewById(rootView, id);
      if (bookTileViewCount == null) {
        break missingId;
      }

      id = R.id.layout_statistics;
      LinearLayout layoutStatistics = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatistics == null) {
        break missingId;
      }

      id = R.id.layout_tags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.spiciness_level;
      SpicinessView spicinessLevel = ViewBindings.findChildViewById(rootView, id);
      if (spicinessLevel == null) {
        break missingId;
      }

      // This cast repeats the one for bookTileRoot, so both fields hold the same object.
      return new ListItemBookTileLargeSquareBinding((MaterialCardView) rootView, bookLikeButton,
          bookNewBadge, bookTileBadge, bookTileBadgeBookSeries, bookTileBadgeFlingSeries,
          bookTileBadgeIllustrated, bookTileImage, bookTileMainTag, bookTileRating, bookTileRoot,
          bookTileViewCount, layoutStatistics, layoutTags, spicinessLevel);
    }
    // Reached only through a break; getResourceName gives the id's full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for every absent child, whatever its view type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
