/*
 * Holds CharacterFragment's single navigation argument, chatId, in a raw HashMap under its own
 * key. fromBundle and fromSavedStateHandle read and check the value, and the Builder sets it.
 * toBundle and toSavedStateHandle write it back out, so the value can round-trip between these
 * forms. A missing or null chatId is rejected with IllegalArgumentException on each entry path.
 */
package com.valdarix.fling.feature.chat.ui;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CharacterFragmentArgs implements NavArgs {
  /**
   * Backing store keyed by argument name; the getters cast entries back to String.
   */
  private final HashMap arguments = new HashMap();

  private CharacterFragmentArgs() {
  }

  private CharacterFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so changing the builder later leaves this instance as it was
    // built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CharacterFragmentArgs fromBundle(Bundle bundle) {
    CharacterFragmentArgs __result = new CharacterFragmentArgs();
    // Sets the app class loader before any read, so the bundle can resolve app-defined classes
    // when it is unparcelled.
    bundle.setClassLoader(CharacterFragmentArgs.class.getClassLoader());
    // A missing key and a key mapped to null both end in IllegalArgumentException; there is no
    // default value.
    if (bundle.containsKey("chatId")) {
      String chatId;
      chatId = bundle.getString("chatId");
      if (chatId == null) {
        throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("chatId", chatId);
    } else {
      throw new IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static CharacterFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    CharacterFragmentArgs __result = new CharacterFragmentArgs();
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getChatId() {
    return (String) arguments.get("chatId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only when it is present. Instances from fromBundle, fromSavedStateHandle or
    // the Builder string constructor all hold it.
    if (arguments.containsKey("chatId")) {
      String chatId = (String) arguments.get("chatId");
      __result.putString("chatId", chatId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("chatId")) {
      String chatId = (String) arguments.get("chatId");
      __result.set("chatId", chatId);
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
    CharacterFragmentArgs that = (CharacterFragmentArgs) object;
    // Compares whether both maps hold the key first, then compares the values with a null-safe
    // equals.
    if (arguments.containsKey("chatId") != that.arguments.containsKey("chatId")) {
      return false;
    }
    if (getChatId() != null ? !getChatId().equals(that.getChatId()) : that.getChatId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the one field into the usual 31-based hash. For chatId "a" (hash 97) the result is 31
    // * 1 + 97 = 128.
    result = 31 * result + (getChatId() != null ? getChatId().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "CharacterFragmentArgs{"
        + "chatId=" + getChatId()
        + "}";
  }

  /**
   * Mutable builder over its own map. build() hands a copy to a new args object, so one builder
   * can make several instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's arguments.
     */
    public Builder(CharacterFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(String chatId) {
      if (chatId == null) {
        throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatId", chatId);
    }

    public CharacterFragmentArgs build() {
      CharacterFragmentArgs result = new CharacterFragmentArgs(arguments);
      return result;
    }

    /**
     * Rejects null as the constructor does, and returns this so calls can be chained.
     */
    public Builder setChatId(String chatId) {
      if (chatId == null) {
        throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatId", chatId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getChatId() {
      return (String) arguments.get("chatId");
    }
  }
}
