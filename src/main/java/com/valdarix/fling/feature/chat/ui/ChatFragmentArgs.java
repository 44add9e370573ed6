/*
 * Carries ChatFragment's six navigation arguments in one raw HashMap keyed by name: chatId, name,
 * picture, intro, bookId and fromTextBook. Values come in through fromBundle, fromSavedStateHandle
 * or the Builder, and go out through the getters, toBundle and toSavedStateHandle. chatId, name,
 * picture, intro and bookId are required, and the four string arguments also reject null, each by
 * throwing IllegalArgumentException. fromTextBook is optional and reads as false when absent.
 * hashCode and toString read through the getters and so see that default, while equals also
 * compares which keys are present.
 */
package com.valdarix.fling.feature.chat.ui;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ChatFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its value: Strings for the text arguments, boxed Booleans for intro
   * and fromTextBook. The getters cast entries back.
   */
  private final HashMap arguments = new HashMap();

  private ChatFragmentArgs() {
  }

  private ChatFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so editing the builder after build() leaves this instance
    // unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ChatFragmentArgs fromBundle(Bundle bundle) {
    ChatFragmentArgs __result = new ChatFragmentArgs();
    // Sets the app class loader first, so the bundle can resolve app-defined classes when it is
    // unparcelled on the first read.
    bundle.setClassLoader(ChatFragmentArgs.class.getClassLoader());
    // Keys are checked in declaration order, so when several are missing the exception names the
    // first one: chatId before name, and so on.
    if (bundle.containsKey("chatId")) {
      String chatId;
      // containsKey alone does not rule out null, because a key can be mapped to null explicitly;
      // the null check below catches that case.
      chatId = bundle.getString("chatId");
      if (chatId == null) {
        throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("chatId", chatId);
    } else {
      throw new IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("name")) {
      String name;
      name = bundle.getString("name");
      // An empty string passes; only null is rejected.
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("picture")) {
      String picture;
      picture = bundle.getString("picture");
      if (picture == null) {
        throw new IllegalArgumentException("Argument \"picture\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("picture", picture);
    } else {
      throw new IllegalArgumentException("Required argument \"picture\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("intro")) {
      boolean intro;
      // intro has no null check because getBoolean returns a primitive, and it gives false when
      // the stored value is not a boolean.
      intro = bundle.getBoolean("intro");
      __result.arguments.put("intro", intro);
    } else {
      throw new IllegalArgumentException("Required argument \"intro\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("bookId")) {
      String bookId;
      bookId = bundle.getString("bookId");
      // bookId is the last required argument checked, so once it passes all five required values
      // are stored.
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bookId", bookId);
    } else {
      throw new IllegalArgumentException("Required argument \"bookId\" is missing and does not have an android:defaultValue");
    }
    // fromTextBook is the only optional argument. When it is absent it is stored as false, so
    // instances from this method hold all six keys.
    if (bundle.containsKey("fromTextBook")) {
      boolean fromTextBook;
      fromTextBook = bundle.getBoolean("fromTextBook");
      __result.arguments.put("fromTextBook", fromTextBook);
    } else {
      // Storing the default instead of leaving the key out makes the key set match an instance
      // given fromTextBook explicitly, which matters to equals.
      __result.arguments.put("fromTextBook", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ChatFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    ChatFragmentArgs __result = new ChatFragmentArgs();
    // Same checks in the same order as fromBundle, reading typed values from the handle instead.
    if (savedStateHandle.contains("chatId")) {
      String chatId;
      chatId = savedStateHandle.get("chatId");
      if (chatId == null) {
        throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("chatId", chatId);
    } else {
      throw new IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("name")) {
      String name;
      // The handle's get is generic, so the String type comes from the assignment target.
      name = savedStateHandle.get("name");
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("picture")) {
      String picture;
      picture = savedStateHandle.get("picture");
      if (picture == null) {
        throw new IllegalArgumentException("Argument \"picture\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("picture", picture);
    } else {
      throw new IllegalArgumentException("Required argument \"picture\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("intro")) {
      boolean intro;
      intro = savedStateHandle.get("intro");
      __result.arguments.put("intro", intro);
    } else {
      throw new IllegalArgumentException("Required argument \"intro\" is missing and does not have an android:defaultValue");
    }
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
    // A missing fromTextBook again becomes an explicit false entry.
    if (savedStateHandle.contains("fromTextBook")) {
      boolean fromTextBook;
      fromTextBook = savedStateHandle.get("fromTextBook");
      __result.arguments.put("fromTextBook", fromTextBook);
    } else {
      __result.arguments.put("fromTextBook", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getChatId() {
    return (String) arguments.get("chatId");
  }

  @SuppressWarnings("unchecked")
  public String getName() {
    return (String) arguments.get("name");
  }

  @SuppressWarnings("unchecked")
  public String getPicture() {
    return (String) arguments.get("picture");
  }

  @SuppressWarnings("unchecked")
  public boolean getIntro() {
    // intro is required on every creation path, so the entry is present before this unboxing cast.
    return (boolean) arguments.get("intro");
  }

  @SuppressWarnings("unchecked")
  public String getBookId() {
    return (String) arguments.get("bookId");
  }

  @SuppressWarnings("unchecked")
  public boolean getFromTextBook() {
    // Falls back to false when the key is absent, as for an instance from the five-argument
    // Builder unless setFromTextBook was called.
    return arguments.containsKey("fromTextBook") ? (boolean) arguments.get("fromTextBook") : false;
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Required keys are copied only when present. The lone else branch writes fromTextBook as
    // false, so the bundle carries that key even when this instance lacks it.
    if (arguments.containsKey("chatId")) {
      String chatId = (String) arguments.get("chatId");
      __result.putString("chatId", chatId);
    }
    if (arguments.containsKey("name")) {
      String name = (String) arguments.get("name");
      __result.putString("name", name);
    }
    if (arguments.containsKey("picture")) {
      String picture = (String) arguments.get("picture");
      __result.putString("picture", picture);
    }
    if (arguments.containsKey("intro")) {
      boolean intro = (boolean) arguments.get("intro");
      __result.putBoolean("intro", intro);
    }
    if (arguments.containsKey("bookId")) {
      String bookId = (String) arguments.get("bookId");
      __result.putString("bookId", bookId);
    }
    if (arguments.containsKey("fromTextBook")) {
      boolean fromTextBook = (boolean) arguments.get("fromTextBook");
      __result.putBoolean("fromTextBook", fromTextBook);
    } else {
      __result.putBoolean("fromTextBook", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, including the false default for fromTextBook.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("chatId")) {
      String chatId = (String) arguments.get("chatId");
      __result.set("chatId", chatId);
    }
    if (arguments.containsKey("name")) {
      String name = (String) arguments.get("name");
      __result.set("name", name);
    }
    if (arguments.containsKey("picture")) {
      String picture = (String) arguments.get("picture");
      __result.set("picture", picture);
    }
    if (arguments.containsKey("intro")) {
      boolean intro = (boolean) arguments.get("intro");
      __result.set("intro", intro);
    }
    if (arguments.containsKey("bookId")) {
      String bookId = (String) arguments.get("bookId");
      __result.set("bookId", bookId);
    }
    if (arguments.containsKey("fromTextBook")) {
      boolean fromTextBook = (boolean) arguments.get("fromTextBook");
      __result.set("fromTextBook", fromTextBook);
    } else {
      __result.set("fromTextBook", false);
    }
    return __result;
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
    ChatFragmentArgs that = (ChatFragmentArgs) object;
    // Each field is compared twice: first whether both maps contain the key, then the value,
    // null-safe for strings.
    if (arguments.containsKey("chatId") != that.arguments.containsKey("chatId")) {
      return false;
    }
    if (getChatId() != null ? !getChatId().equals(that.getChatId()) : that.getChatId() != null) {
      return false;
    }
    if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
      return false;
    }
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
      return false;
    }
    if (arguments.containsKey("picture") != that.arguments.containsKey("picture")) {
      return false;
    }
    if (getPicture() != null ? !getPicture().equals(that.getPicture()) : that.getPicture() != null) {
      return false;
    }
    if (arguments.containsKey("intro") != that.arguments.containsKey("intro")) {
      return false;
    }
    if (getIntro() != that.getIntro()) {
      return false;
    }
    if (arguments.containsKey("bookId") != that.arguments.containsKey("bookId")) {
      return false;
    }
    if (getBookId() != null ? !getBookId().equals(that.getBookId()) : that.getBookId() != null) {
      return false;
    }
    // Because key presence is checked, an instance lacking fromTextBook differs from one holding
    // false, even though both getters return false and both hash alike.
    if (arguments.containsKey("fromTextBook") != that.arguments.containsKey("fromTextBook")) {
      return false;
    }
    if (getFromTextBook() != that.getFromTextBook()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A 31-based fold over the six fields in declaration order, with booleans counted as 1 or 0.
    // For example, the intro step turns a running result r into 31 * r + 1 when intro is true.
    result = 31 * result + (getChatId() != null ? getChatId().hashCode() : 0);
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    result = 31 * result + (getPicture() != null ? getPicture().hashCode() : 0);
    result = 31 * result + (getIntro() ? 1 : 0);
    result = 31 * result + (getBookId() != null ? getBookId().hashCode() : 0);
    // If every term were 0 the fold would give 31 to the sixth power, 887503681. Real string
    // hashes make the running value wrap silently in int arithmetic.
    result = 31 * result + (getFromTextBook() ? 1 : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    // Prints each field through its getter, so a missing fromTextBook shows as false.
    return "ChatFragmentArgs{"
        + "chatId=" + getChatId()
        + ", name=" + getName()
        + ", picture=" + getPicture()
        + ", intro=" + getIntro()
        + ", bookId=" + getBookId()
        + ", fromTextBook=" + getFromTextBook()
        + "}";
  }

  /**
   * Mutable builder holding its own map. build() passes that map to the copying constructor, so
   * one builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's map, keeping whether fromTextBook was present.
     */
    public Builder(ChatFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Takes the five required arguments; fromTextBook stays unset until setFromTextBook is called.
     */
    public Builder(String chatId, String name, String picture, boolean intro,
        String bookId) {
      // Each null check runs just before its put, so a null name throws after chatId is already
      // stored. The half-filled builder is never returned, because the constructor throws.
      if (chatId == null) {
        throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatId", chatId);
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      if (picture == null) {
        throw new IllegalArgumentException("Argument \"picture\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("picture", picture);
      this.arguments.put("intro", intro);
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookId", bookId);
    }

    public ChatFragmentArgs build() {
      ChatFragmentArgs result = new ChatFragmentArgs(arguments);
      return result;
    }

    /**
     * Setters replace the stored value, reject null for strings, and return this for chaining.
     */
    public Builder setChatId(String chatId) {
      if (chatId == null) {
        throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatId", chatId);
      return this;
    }

    public Builder setName(String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      return this;
    }

    public Builder setPicture(String picture) {
      if (picture == null) {
        throw new IllegalArgumentException("Argument \"picture\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("picture", picture);
      return this;
    }

    /**
     * Booleans are stored boxed and need no null check because they arrive as primitives.
     */
    public Builder setIntro(boolean intro) {
      this.arguments.put("intro", intro);
      return this;
    }

    public Builder setBookId(String bookId) {
      if (bookId == null) {
        throw new IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookId", bookId);
      return this;
    }

    public Builder setFromTextBook(boolean fromTextBook) {
      this.arguments.put("fromTextBook", fromTextBook);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getChatId() {
      return (String) arguments.get("chatId");
    }

    @SuppressWarnings("unchecked")
    public String getName() {
      return (String) arguments.get("name");
    }

    @SuppressWarnings("unchecked")
    public String getPicture() {
      return (String) arguments.get("picture");
    }

    @SuppressWarnings("unchecked")
    public boolean getIntro() {
      // Unboxes the intro entry; both constructors put it, so it is present.
      return (boolean) arguments.get("intro");
    }

    @SuppressWarnings("unchecked")
    public String getBookId() {
      return (String) arguments.get("bookId");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromTextBook() {
      // Same false default as the outer getFromTextBook.
      return arguments.containsKey("fromTextBook") ? (boolean) arguments.get("fromTextBook") : false;
    }
  }
}
