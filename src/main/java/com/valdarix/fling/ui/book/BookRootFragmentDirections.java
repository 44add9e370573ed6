/*
 * Builds the NavDirections objects that pair a navigation action id with typed arguments for a
 * NavController to follow. Each static factory method takes the required arguments and returns a
 * small direction object. That object keeps its arguments in a private HashMap keyed by argument
 * name and offers chainable setters that add or replace entries. getArguments copies the map into
 * a fresh Bundle under the same keys and fills in fixed defaults for optional arguments that were
 * never set. getActionId names the action to run, and equals and hashCode look at which keys were
 * set, their values and the action id.
 */
package com.valdarix.fling.ui.book;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.valdarix.fling.R;
import com.valdarix.fling.domain.data.BookGroupType;

import java.io.Serializable;
import java.util.HashMap;

public class BookRootFragmentDirections {
  /**
   * The private constructor stops instantiation, so callers reach the direction types only through
   * the static factory methods below.
   */
  private BookRootFragmentDirections() {
  }

  /**
   * Both arguments are required here, so the returned object has no optional setters beyond
   * replacing these two values.
   */
  @NonNull
  public static NavActionBookToCategory navActionBookToCategory(@NonNull String categoryId,
      @NonNull BookGroupType groupType) {
    return new NavActionBookToCategory(categoryId, groupType);
  }

  @NonNull
  public static NavActionBookToSelf navActionBookToSelf(@NonNull String bookId) {
    return new NavActionBookToSelf(bookId);
  }

  @NonNull
  public static NavActionBookToAuthor navActionBookToAuthor(@NonNull String authorId) {
    return new NavActionBookToAuthor(authorId);
  }

  @NonNull
  public static NavActionBookToTextBook navActionBookToTextBook(@NonNull String bookId) {
    return new NavActionBookToTextBook(bookId);
  }

  /**
   * The returned object starts with only bookId set; episodeIndex can be added afterwards through
   * its setter, or left to the default that getArguments writes.
   */
  @NonNull
  public static ActionNavBookToFlingSeries actionNavBookToFlingSeries(@NonNull String bookId) {
    return new ActionNavBookToFlingSeries(bookId);
  }

  /**
   * Direction with two required arguments, a category id string and a BookGroupType, both stored
   * from construction onward.
   */
  public static class NavActionBookToCategory implements NavDirections {
    /**
     * A raw map from argument name to boxed value; whether a key is present records whether that
     * argument was supplied, which getArguments and equals both read.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The constructor is private, so the only way in is the static factory method of the outer
     * class, which forwards its arguments unchanged.
     */
    private NavActionBookToCategory(@NonNull String categoryId, @NonNull BookGroupType groupType) {
      // The @NonNull annotation is not enforced at run time, so this explicit check is what
      // rejects null with IllegalArgumentException before the value is stored.
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryId", categoryId);
      // If groupType is null the constructor throws after categoryId was already put, but the
      // half-filled object is never returned, so no caller sees it.
      if (groupType == null) {
        throw new IllegalArgumentException("Argument \"groupType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupType", groupType);
    }

    @NonNull
    public NavActionBookToCategory setCategoryId(@NonNull String categoryId) {
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @NonNull
    public NavActionBookToCategory setGroupType(@NonNull BookGroupType groupType) {
      if (groupType == null) {
        throw new IllegalArgumentException("Argument \"groupType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupType", groupType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("categoryId")) {
        String categoryId = (String) arguments.get("categoryId");
        __outBundle.putString("categoryId", categoryId);
      }
      if (arguments.containsKey("groupType")) {
        BookGroupType groupType = (BookGroupType) arguments.get("groupType");
        // The branch is picked from the declared class, not from the value. A Parcelable type goes
        // through putParcelable, and a Serializable one goes through putSerializable; enums are
        // Serializable, so an enum type takes the second path.
        if (Parcelable.class.isAssignableFrom(BookGroupType.class) || groupType == null) {
          __outBundle.putParcelable("groupType", (Parcelable) Parcelable.class.cast(groupType));
        } else if (Serializable.class.isAssignableFrom(BookGroupType.class)) {
          __outBundle.putSerializable("groupType", (Serializable) Serializable.class.cast(groupType));
        } else {
          // Reached only when BookGroupType is neither Parcelable nor Serializable, and then every
          // call to getArguments fails with this exception.
          throw new UnsupportedOperationException(BookGroupType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @NonNull
    public String getCategoryId() {
      // Returns the value that the constructor or setCategoryId stored; the cast is needed because
      // the map is raw.
      return (String) arguments.get("categoryId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BookGroupType getGroupType() {
      return (BookGroupType) arguments.get("groupType");
    }

    @Override
    public int getActionId() {
      return R.id.nav_action_book_to_category;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NavActionBookToCategory that = (NavActionBookToCategory) object;
      // Comparing key presence first makes an argument that was never set differ from one that was
      // set, even when both read back the same.
      if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
        return false;
      }
      if (getCategoryId() != null ? !getCategoryId().equals(that.getCategoryId()) : that.getCategoryId() != null) {
        return false;
      }
      if (arguments.containsKey("groupType") != that.arguments.containsKey("groupType")) {
        return false;
      }
      if (getGroupType() != null ? !getGroupType().equals(that.getGroupType()) : that.getGroupType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
      result = 31 * result + (getGroupType() != null ? getGroupType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavActionBookToCategory(actionId=" + getActionId() + "){"
          + "categoryId=" + getCategoryId()
          + ", groupType=" + getGroupType()
          + "}";
    }
  }

  /**
   * Direction with a single required bookId, sent under the action id returned by getActionId.
   */
  public static class NavActionBookToSelf implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects a null bookId the same way as the other constructors, so the map always has a
     * non-null bookId.
     */
    private NavActionBookToSelf(@NonNull String bookId) {
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookId", bookId);
    }

    @NonNull
    public NavActionBookToSelf setBookId(@NonNull String bookId) {
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookId", bookId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Only bookId is written, and because the constructor always puts it, the Bundle always
      // holds it.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("bookId")) {
        String bookId = (String) arguments.get("bookId");
        __outBundle.putString("bookId", bookId);
      }
      return __outBundle;
    }

    @NonNull
    public String getBookId() {
      return (String) arguments.get("bookId");
    }

    @Override
    public int getActionId() {
      return R.id.nav_action__book_to_self;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // With only one argument key, this reduces to comparing bookId and the action id.
      NavActionBookToSelf that = (NavActionBookToSelf) object;
      if (arguments.containsKey("bookId") != that.arguments.containsKey("bookId")) {
        return false;
      }
      if (getBookId() != null ? !getBookId().equals(that.getBookId()) : that.getBookId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getBookId() != null ? getBookId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavActionBookToSelf(actionId=" + getActionId() + "){"
          + "bookId=" + getBookId()
          + "}";
    }
  }

  /**
   * Direction with a single required authorId; it follows the same map-to-Bundle pattern as the
   * book id directions.
   */
  public static class NavActionBookToAuthor implements NavDirections {
    private final HashMap arguments = new HashMap();

    private NavActionBookToAuthor(@NonNull String authorId) {
      if (authorId == null) {
        throw new IllegalArgumentException("Argument \"authorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorId", authorId);
    }

    @NonNull
    public NavActionBookToAuthor setAuthorId(@NonNull String authorId) {
      if (authorId == null) {
        throw new IllegalArgumentException("Argument \"authorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorId", authorId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Copies authorId under the same key name, which is the name the receiving side reads from
      // the Bundle.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("authorId")) {
        String authorId = (String) arguments.get("authorId");
        __outBundle.putString("authorId", authorId);
      }
      return __outBundle;
    }

    @NonNull
    public String getAuthorId() {
      return (String) arguments.get("authorId");
    }

    @Override
    public int getActionId() {
      return R.id.nav_action_book_to_author;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Equality depends only on authorId and the action id, so two separately built directions
      // for the same author are equal.
      NavActionBookToAuthor that = (NavActionBookToAuthor) object;
      if (arguments.containsKey("authorId") != that.arguments.containsKey("authorId")) {
        return false;
      }
      if (getAuthorId() != null ? !getAuthorId().equals(that.getAuthorId()) : that.getAuthorId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAuthorId() != null ? getAuthorId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavActionBookToAuthor(actionId=" + getActionId() + "){"
          + "authorId=" + getAuthorId()
          + "}";
    }
  }

  /**
   * Direction with one required bookId and five optional arguments (sourceFrom, numberChapter,
   * chapterDownloaded, fromStart, progress), each added only when its setter is called.
   */
  public static class NavActionBookToTextBook implements NavDirections {
    private final HashMap arguments = new HashMap();

    private NavActionBookToTextBook(@NonNull String bookId) {
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookId", bookId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NavActionBookToTextBook setBookId(@NonNull String bookId) {
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookId", bookId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NavActionBookToTextBook setSourceFrom(@NonNull String sourceFrom) {
      if (sourceFrom == null) {
        throw new IllegalArgumentException("Argument \"sourceFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("sourceFrom", sourceFrom);
      return this;
    }

    @NonNull
    public NavActionBookToTextBook setNumberChapter(int numberChapter) {
      this.arguments.put("numberChapter", numberChapter);
      return this;
    }

    @NonNull
    public NavActionBookToTextBook setChapterDownloaded(boolean chapterDownloaded) {
      this.arguments.put("chapterDownloaded", chapterDownloaded);
      return this;
    }

    @NonNull
    public NavActionBookToTextBook setFromStart(boolean fromStart) {
      this.arguments.put("fromStart", fromStart);
      return this;
    }

    @NonNull
    public NavActionBookToTextBook setProgress(float progress) {
      this.arguments.put("progress", progress);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("bookId")) {
        String bookId = (String) arguments.get("bookId");
        __outBundle.putString("bookId", bookId);
      }
      if (arguments.containsKey("sourceFrom")) {
        String sourceFrom = (String) arguments.get("sourceFrom");
        __outBundle.putString("sourceFrom", sourceFrom);
      } else {
        __outBundle.putString("sourceFrom", "");
      }
      if (arguments.containsKey("numberChapter")) {
        // A cast from Object to int compiles to a cast to Integer followed by unboxing, so the
        // stored value must be the boxed Integer that setNumberChapter put.
        int numberChapter = (int) arguments.get("numberChapter");
        __outBundle.putInt("numberChapter", numberChapter);
      } else {
        __outBundle.putInt("numberChapter", -1);
      }
      if (arguments.containsKey("chapterDownloaded")) {
        boolean chapterDownloaded = (boolean) arguments.get("chapterDownloaded");
        __outBundle.putBoolean("chapterDownloaded", chapterDownloaded);
      } else {
        __outBundle.putBoolean("chapterDownloaded", false);
      }
      if (arguments.containsKey("fromStart")) {
        boolean fromStart = (boolean) arguments.get("fromStart");
        __outBundle.putBoolean("fromStart", fromStart);
      } else {
        __outBundle.putBoolean("fromStart", true);
      }
      if (arguments.containsKey("progress")) {
        float progress = (float) arguments.get("progress");
        __outBundle.putFloat("progress", progress);
      } else {
        __outBundle.putFloat("progress", 0.0f);
      }
      return __outBundle;
    }

    @NonNull
    public String getBookId() {
      return (String) arguments.get("bookId");
    }

    @NonNull
    public String getSourceFrom() {
      return (String) arguments.get("sourceFrom");
    }

    public int getNumberChapter() {
      // Reads back the boxed value that setNumberChapter stored and unboxes it.
      return (int) arguments.get("numberChapter");
    }

    public boolean getChapterDownloaded() {
      return (boolean) arguments.get("chapterDownloaded");
    }

    public boolean getFromStart() {
      return (boolean) arguments.get("fromStart");
    }

    public float getProgress() {
      return (float) arguments.get("progress");
    }

    @Override
    public int getActionId() {
      return R.id.nav_action_book_to_text_book;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NavActionBookToTextBook that = (NavActionBookToTextBook) object;
      // Each argument is compared in two steps, key presence first and then value, so a default
      // left unset and the same value set explicitly count as different.
      if (arguments.containsKey("bookId") != that.arguments.containsKey("bookId")) {
        return false;
      }
      if (getBookId() != null ? !getBookId().equals(that.getBookId()) : that.getBookId() != null) {
        return false;
      }
      if (arguments.containsKey("sourceFrom") != that.arguments.containsKey("sourceFrom")) {
        return false;
      }
      if (getSourceFrom() != null ? !getSourceFrom().equals(that.getSourceFrom()) : that.getSourceFrom() != null) {
        return false;
      }
      if (arguments.containsKey("numberChapter") != that.arguments.containsKey("numberChapter")) {
        return false;
      }
      if (getNumberChapter() != that.getNumberChapter()) {
        return false;
      }
      if (arguments.containsKey("chapterDownloaded") != that.arguments.containsKey("chapterDownloaded")) {
        return false;
      }
      if (getChapterDownloaded() != that.getChapterDownloaded()) {
        return false;
      }
      if (arguments.containsKey("fromStart") != that.arguments.containsKey("fromStart")) {
        return false;
      }
      if (getFromStart() != that.getFromStart()) {
        return false;
      }
      if (arguments.containsKey("progress") != that.arguments.containsKey("progress")) {
        return false;
      }
      // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f,
      // which keeps equals consistent with the floatToIntBits hash below.
      if (Float.compare(that.getProgress(), getProgress()) != 0) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getBookId() != null ? getBookId().hashCode() : 0);
      result = 31 * result + (getSourceFrom() != null ? getSourceFrom().hashCode() : 0);
      result = 31 * result + getNumberChapter();
      // A boolean adds 1 for true and 0 for false to the running total.
      result = 31 * result + (getChapterDownloaded() ? 1 : 0);
      result = 31 * result + (getFromStart() ? 1 : 0);
      // floatToIntBits gives the raw bit pattern, so values that Float.compare treats as equal
      // hash alike and values it separates, such as 0.0f and -0.0f, usually hash differently.
      result = 31 * result + Float.floatToIntBits(getProgress());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavActionBookToTextBook(actionId=" + getActionId() + "){"
          + "bookId=" + getBookId()
          + ", sourceFrom=" + getSourceFrom()
          + ", numberChapter=" + getNumberChapter()
          + ", chapterDownloaded=" + getChapterDownloaded()
          + ", fromStart=" + getFromStart()
          + ", progress=" + getProgress()
          + "}";
    }
  }

  /**
   * Direction with a required bookId and an optional episodeIndex that defaults to 0 in the Bundle
   * when no setter was called.
   */
  public static class ActionNavBookToFlingSeries implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavBookToFlingSeries(@NonNull String bookId) {
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookId", bookId);
    }

    @NonNull
    public ActionNavBookToFlingSeries setBookId(@NonNull String bookId) {
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookId", bookId);
      return this;
    }

    @NonNull
    public ActionNavBookToFlingSeries setEpisodeIndex(int episodeIndex) {
      this.arguments.put("episodeIndex", episodeIndex);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Example: a direction built with bookId "b" and no setEpisodeIndex call gives a Bundle with
      // bookId "b" and episodeIndex 0.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("bookId")) {
        String bookId = (String) arguments.get("bookId");
        __outBundle.putString("bookId", bookId);
      }
      if (arguments.containsKey("episodeIndex")) {
        int episodeIndex = (int) arguments.get("episodeIndex");
        __outBundle.putInt("episodeIndex", episodeIndex);
      } else {
        __outBundle.putInt("episodeIndex", 0);
      }
      return __outBundle;
    }

    @NonNull
    public String getBookId() {
      return (String) arguments.get("bookId");
    }

    public int getEpisodeIndex() {
      return (int) arguments.get("episodeIndex");
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_book_to_flingSeries;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavBookToFlingSeries that = (ActionNavBookToFlingSeries) object;
      if (arguments.containsKey("bookId") != that.arguments.containsKey("bookId")) {
        return false;
      }
      if (getBookId() != null ? !getBookId().equals(that.getBookId()) : that.getBookId() != null) {
        return false;
      }
      // An explicit setEpisodeIndex(0) and an unset index both put 0 in the Bundle, but this
      // presence check still makes the two directions unequal.
      if (arguments.containsKey("episodeIndex") != that.arguments.containsKey("episodeIndex")) {
        return false;
      }
      if (getEpisodeIndex() != that.getEpisodeIndex()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getBookId() != null ? getBookId().hashCode() : 0);
      // The index goes into the hash directly as an int, between the bookId hash and the action
      // id.
      result = 31 * result + getEpisodeIndex();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavBookToFlingSeries(actionId=" + getActionId() + "){"
          + "bookId=" + getBookId()
          + ", episodeIndex=" + getEpisodeIndex()
          + "}";
    }
  }
}
