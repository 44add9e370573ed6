/*
 * Describes a navigation action, identified by R.id.action_nav_text_book_self, that carries the
 * same six argument keys TextBookFragmentArgs reads. actionNavTextBookSelf takes the required
 * bookId, and chainable setters add optional values to the action's map. getArguments turns the
 * map into a Bundle, filling absent keys with the same defaults TextBookFragmentArgs uses, so
 * fromBundle on that Bundle yields matching values. equals and hashCode take the action id into
 * account as well as the arguments.
 */
package com.valdarix.fling.feature.text_books;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.valdarix.fling.R;

import java.util.HashMap;

public class TextBookFragmentDirections {
  /**
   * Blocks instantiation; the class serves only as a holder for the static factory and the nested
   * action type.
   */
  private TextBookFragmentDirections() {
  }

  @NonNull
  public static ActionNavTextBookSelf actionNavTextBookSelf(@NonNull String bookId) {
    return new ActionNavTextBookSelf(bookId);
  }

  public static class ActionNavTextBookSelf implements NavDirections {
    /**
     * Holds only the keys passed so far. Defaults for the missing optional keys are applied when
     * getArguments builds the Bundle, not stored here.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavTextBookSelf(@NonNull String bookId) {
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookId", bookId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavTextBookSelf setBookId(@NonNull String bookId) {
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookId", bookId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavTextBookSelf setSourceFrom(@NonNull String sourceFrom) {
      if (sourceFrom == null) {
        throw new IllegalArgumentException("Argument \"sourceFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("sourceFrom", sourceFrom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavTextBookSelf setNumberChapter(int numberChapter) {
      // Accepts any int without a range check; the value goes into the Bundle unchanged.
      this.arguments.put("numberChapter", numberChapter);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavTextBookSelf setChapterDownloaded(boolean chapterDownloaded) {
      this.arguments.put("chapterDownloaded", chapterDownloaded);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavTextBookSelf setFromStart(boolean fromStart) {
      this.arguments.put("fromStart", fromStart);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavTextBookSelf setProgress(float progress) {
      this.arguments.put("progress", progress);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on every call. For an action given only bookId "b1", the Bundle
      // holds sourceFrom "", numberChapter -1, chapterDownloaded false, fromStart true and
      // progress 0.0f.
      Bundle __result = new Bundle();
      if (arguments.containsKey("bookId")) {
        String bookId = (String) arguments.get("bookId");
        __result.putString("bookId", bookId);
      }
      if (arguments.containsKey("sourceFrom")) {
        String sourceFrom = (String) arguments.get("sourceFrom");
        __result.putString("sourceFrom", sourceFrom);
      } else {
        __result.putString("sourceFrom", "");
      }
      if (arguments.containsKey("numberChapter")) {
        int numberChapter = (int) arguments.get("numberChapter");
        __result.putInt("numberChapter", numberChapter);
      } else {
        __result.putInt("numberChapter", -1);
      }
      if (arguments.containsKey("chapterDownloaded")) {
        boolean chapterDownloaded = (boolean) arguments.get("chapterDownloaded");
        __result.putBoolean("chapterDownloaded", chapterDownloaded);
      } else {
        __result.putBoolean("chapterDownloaded", false);
      }
      if (arguments.containsKey("fromStart")) {
        boolean fromStart = (boolean) arguments.get("fromStart");
        __result.putBoolean("fromStart", fromStart);
      } else {
        __result.putBoolean("fromStart", true);
      }
      if (arguments.containsKey("progress")) {
        float progress = (float) arguments.get("progress");
        __result.putFloat("progress", progress);
      } else {
        __result.putFloat("progress", 0.0f);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBookId() {
      return (String) arguments.get("bookId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSourceFrom() {
      return (String) arguments.get("sourceFrom");
    }

    @SuppressWarnings("unchecked")
    public int getNumberChapter() {
      // Reads the map directly, so it reflects only a value set through setNumberChapter. The -1
      // default is applied only inside getArguments.
      return (int) arguments.get("numberChapter");
    }

    @SuppressWarnings("unchecked")
    public boolean getChapterDownloaded() {
      return (boolean) arguments.get("chapterDownloaded");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromStart() {
      return (boolean) arguments.get("fromStart");
    }

    @SuppressWarnings("unchecked")
    public float getProgress() {
      return (float) arguments.get("progress");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavTextBookSelf that = (ActionNavTextBookSelf) object;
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
      if (Float.compare(that.getProgress(), getProgress()) != 0) {
        return false;
      }
      // Returns the same constant for every instance of this class, yet it is compared so that
      // equality also depends on the action id.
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
      result = 31 * result + (getChapterDownloaded() ? 1 : 0);
      result = 31 * result + (getFromStart() ? 1 : 0);
      result = 31 * result + Float.floatToIntBits(getProgress());
      // Adds the action id as the last step of the 31-based fold, after the six argument values.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prefixes the argument listing with the action id, so log output shows which action carried
      // these values.
      return "ActionNavTextBookSelf(actionId=" + getActionId() + "){"
          + "bookId=" + getBookId()
          + ", sourceFrom=" + getSourceFrom()
          + ", numberChapter=" + getNumberChapter()
          + ", chapterDownloaded=" + getChapterDownloaded()
          + ", fromStart=" + getFromStart()
          + ", progress=" + getProgress()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_text_book_self;
    }
  }
}
