/*
 * Holds the six navigation arguments of the text book screen in one untyped map, and converts them
 * to and from a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle require bookId
 * and reject null strings. They fill each absent optional key with its default: sourceFrom "",
 * numberChapter -1, chapterDownloaded false, fromStart true, progress 0.0f. toBundle and
 * toSavedStateHandle write the same keys back with the same defaults, so a round trip keeps the
 * values. The nested Builder starts or copies a map, and build hands that map to the private
 * constructor.
 */
package com.valdarix.fling.feature.text_books;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TextBookFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its boxed value. The typed getters cast straight out of this map,
   * so each key must hold the type its getter expects (String, Integer, Boolean or Float).
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two static factories, which fill the map themselves key by key.
   */
  private TextBookFragmentArgs() {
  }

  /**
   * Copies the builder's entries rather than sharing its map, so later builder setters do not
   * change an instance that was already built.
   */
  @SuppressWarnings("unchecked")
  private TextBookFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TextBookFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TextBookFragmentArgs __result = new TextBookFragmentArgs();
    // Sets the loader the Bundle uses when it unparcels its contents, so the reads below resolve
    // classes through this app's class loader.
    bundle.setClassLoader(TextBookFragmentArgs.class.getClassLoader());
    // bookId has no default. A missing key or a null value throws IllegalArgumentException, so
    // every caller must supply a non-null bookId.
    if (bundle.containsKey("bookId")) {
      String bookId;
      bookId = bundle.getString("bookId");
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bookId", bookId);
    } else {
      throw new IllegalArgumentException("Required argument \"bookId\" is missing and does not have an android:defaultValue");
    }
    // sourceFrom is optional, but a present key holding null is rejected rather than replaced by
    // the "" default.
    if (bundle.containsKey("sourceFrom")) {
      String sourceFrom;
      sourceFrom = bundle.getString("sourceFrom");
      if (sourceFrom == null) {
        throw new IllegalArgumentException("Argument \"sourceFrom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("sourceFrom", sourceFrom);
    } else {
      __result.arguments.put("sourceFrom", "");
    }
    // For example, a bundle holding only bookId "b1" leaves this and every later optional key to
    // its else branch, giving numberChapter -1, chapterDownloaded false, fromStart true and
    // progress 0.0f.
    if (bundle.containsKey("numberChapter")) {
      int numberChapter;
      numberChapter = bundle.getInt("numberChapter");
      __result.arguments.put("numberChapter", numberChapter);
    } else {
      __result.arguments.put("numberChapter", -1);
    }
    if (bundle.containsKey("chapterDownloaded")) {
      boolean chapterDownloaded;
      chapterDownloaded = bundle.getBoolean("chapterDownloaded");
      __result.arguments.put("chapterDownloaded", chapterDownloaded);
    } else {
      __result.arguments.put("chapterDownloaded", false);
    }
    if (bundle.containsKey("fromStart")) {
      boolean fromStart;
      fromStart = bundle.getBoolean("fromStart");
      __result.arguments.put("fromStart", fromStart);
    } else {
      __result.arguments.put("fromStart", true);
    }
    if (bundle.containsKey("progress")) {
      float progress;
      progress = bundle.getFloat("progress");
      __result.arguments.put("progress", progress);
    } else {
      __result.arguments.put("progress", 0.0f);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TextBookFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TextBookFragmentArgs __result = new TextBookFragmentArgs();
    // Applies the same required, null and default rules as fromBundle, but reads through contains
    // and the untyped get instead of typed Bundle getters.
    if (savedStateHandle.contains("bookId")) {
      String bookId;
      bookId = savedStateHandle.get("bookId");
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bookId", bookId);
    } else {
      throw new IllegalArgumentException("Required argument \"bookId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("sourceFrom")) {
      String sourceFrom;
      sourceFrom = savedStateHandle.get("sourceFrom");
      if (sourceFrom == null) {
        throw new IllegalArgumentException("Argument \"sourceFrom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("sourceFrom", sourceFrom);
    } else {
      __result.arguments.put("sourceFrom", "");
    }
    if (savedStateHandle.contains("numberChapter")) {
      int numberChapter;
      // The value from get is unboxed into the primitive local before it is stored again as a
      // boxed Integer.
      numberChapter = savedStateHandle.get("numberChapter");
      __result.arguments.put("numberChapter", numberChapter);
    } else {
      __result.arguments.put("numberChapter", -1);
    }
    if (savedStateHandle.contains("chapterDownloaded")) {
      boolean chapterDownloaded;
      chapterDownloaded = savedStateHandle.get("chapterDownloaded");
      __result.arguments.put("chapterDownloaded", chapterDownloaded);
    } else {
      __result.arguments.put("chapterDownloaded", false);
    }
    if (savedStateHandle.contains("fromStart")) {
      boolean fromStart;
      fromStart = savedStateHandle.get("fromStart");
      __result.arguments.put("fromStart", fromStart);
    } else {
      __result.arguments.put("fromStart", true);
    }
    if (savedStateHandle.contains("progress")) {
      float progress;
      progress = savedStateHandle.get("progress");
      __result.arguments.put("progress", progress);
    } else {
      __result.arguments.put("progress", 0.0f);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getBookId() {
    // On instances built by fromBundle or fromSavedStateHandle this key is guaranteed to exist,
    // because both factories throw when it is missing.
    return (String) arguments.get("bookId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSourceFrom() {
    return (String) arguments.get("sourceFrom");
  }

  @SuppressWarnings("unchecked")
  public int getNumberChapter() {
    // Unboxes the Integer stored under numberChapter. When the factories built the instance and
    // the source lacked the key, that value is -1.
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
    // Unboxes the stored Float. Instances from the factories hold 0.0f here when the source had no
    // progress key.
    return (float) arguments.get("progress");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // bookId is written only when present, while each optional key falls back to the same default
    // that fromBundle uses, so fromBundle(toBundle()) yields an equal instance.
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
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, so fromSavedStateHandle can read the result back with the same
    // values and defaults.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("bookId")) {
      String bookId = (String) arguments.get("bookId");
      __result.set("bookId", bookId);
    }
    if (arguments.containsKey("sourceFrom")) {
      String sourceFrom = (String) arguments.get("sourceFrom");
      __result.set("sourceFrom", sourceFrom);
    } else {
      __result.set("sourceFrom", "");
    }
    if (arguments.containsKey("numberChapter")) {
      int numberChapter = (int) arguments.get("numberChapter");
      __result.set("numberChapter", numberChapter);
    } else {
      __result.set("numberChapter", -1);
    }
    if (arguments.containsKey("chapterDownloaded")) {
      boolean chapterDownloaded = (boolean) arguments.get("chapterDownloaded");
      __result.set("chapterDownloaded", chapterDownloaded);
    } else {
      __result.set("chapterDownloaded", false);
    }
    if (arguments.containsKey("fromStart")) {
      boolean fromStart = (boolean) arguments.get("fromStart");
      __result.set("fromStart", fromStart);
    } else {
      __result.set("fromStart", true);
    }
    if (arguments.containsKey("progress")) {
      float progress = (float) arguments.get("progress");
      __result.set("progress", progress);
    } else {
      __result.set("progress", 0.0f);
    }
    return __result;
  }

  /**
   * Two instances are equal only when each key is present in both or absent in both, and the
   * values match. Strings are compared with equals and primitives by value.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TextBookFragmentArgs that = (TextBookFragmentArgs) object;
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
    // Float.compare counts NaN as equal to NaN and tells 0.0f apart from -0.0f, which agrees with
    // the floatToIntBits step in hashCode.
    if (Float.compare(that.getProgress(), getProgress()) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the six values with multiplier 31, starting from 1. For bookId hash h, sourceFrom ""
    // (hash 0) and numberChapter -1, the first three steps give 31+h, then 31*(31+h), then
    // 31*31*(31+h)-1.
    int result = 1;
    result = 31 * result + (getBookId() != null ? getBookId().hashCode() : 0);
    result = 31 * result + (getSourceFrom() != null ? getSourceFrom().hashCode() : 0);
    result = 31 * result + getNumberChapter();
    result = 31 * result + (getChapterDownloaded() ? 1 : 0);
    result = 31 * result + (getFromStart() ? 1 : 0);
    result = 31 * result + Float.floatToIntBits(getProgress());
    return result;
  }

  @Override
  public String toString() {
    // Built through the getters, so it shows the same values that equals and hashCode see.
    return "TextBookFragmentArgs{"
        + "bookId=" + getBookId()
        + ", sourceFrom=" + getSourceFrom()
        + ", numberChapter=" + getNumberChapter()
        + ", chapterDownloaded=" + getChapterDownloaded()
        + ", fromStart=" + getFromStart()
        + ", progress=" + getProgress()
        + "}";
  }

  /**
   * Collects argument values in its own mutable map until build copies them into a
   * TextBookFragmentArgs.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(TextBookFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts with only bookId. The other keys enter the map only through their setters, because
     * this builder applies no defaults itself.
     */
    public Builder(@NonNull String bookId) {
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookId", bookId);
    }

    @NonNull
    public TextBookFragmentArgs build() {
      // The constructor copies the map, so the builder can keep being changed and reused without
      // affecting instances already built.
      TextBookFragmentArgs result = new TextBookFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBookId(@NonNull String bookId) {
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookId", bookId);
      return this;
    }

    @NonNull
    public Builder setSourceFrom(@NonNull String sourceFrom) {
      if (sourceFrom == null) {
        throw new IllegalArgumentException("Argument \"sourceFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("sourceFrom", sourceFrom);
      return this;
    }

    @NonNull
    public Builder setNumberChapter(int numberChapter) {
      this.arguments.put("numberChapter", numberChapter);
      return this;
    }

    @NonNull
    public Builder setChapterDownloaded(boolean chapterDownloaded) {
      this.arguments.put("chapterDownloaded", chapterDownloaded);
      return this;
    }

    @NonNull
    public Builder setFromStart(boolean fromStart) {
      this.arguments.put("fromStart", fromStart);
      return this;
    }

    @NonNull
    public Builder setProgress(float progress) {
      this.arguments.put("progress", progress);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBookId() {
      // The builder's getters read its current map, so they reflect the latest setter calls rather
      // than any built instance.
      return (String) arguments.get("bookId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSourceFrom() {
      return (String) arguments.get("sourceFrom");
    }

    @SuppressWarnings("unchecked")
    public int getNumberChapter() {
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
  }
}
