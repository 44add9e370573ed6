/*
 * Reads the two required navigation arguments out of a Bundle and keeps them in a map that the
 * typed getters read back. fromBundle is the only way to build an instance, because the
 * constructor is private. It rejects a bundle that lacks either key or holds null for it.
 */
package com.valdarix.fling.ui.home;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import com.valdarix.fling.domain.data.BookGroupType;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments for CategoryBooksFragment ("categoryId", "groupType"), read from the destination's arguments bundle.
 */
public class CategoryBooksFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CategoryBooksFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CategoryBooksFragmentArgs fromBundle(Bundle bundle) {
    CategoryBooksFragmentArgs __result = new CategoryBooksFragmentArgs();
    // Sets the class loader so the bundle can unmarshal a BookGroupType value with the app's
    // classes.
    bundle.setClassLoader(CategoryBooksFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("categoryId")) {
      String categoryId;
      categoryId = bundle.getString("categoryId");
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("categoryId", categoryId);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("groupType")) {
      BookGroupType groupType;
      // The value is read untyped and then cast, which works only when BookGroupType is
      // Serializable or an enum. Any other type fails here rather than at the cast.
      if (Serializable.class.isAssignableFrom(BookGroupType.class) || BookGroupType.class.isEnum()) {
        groupType = (BookGroupType) bundle.get("groupType");
      } else {
        throw new UnsupportedOperationException(BookGroupType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (groupType == null) {
        throw new IllegalArgumentException("Argument \"groupType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("groupType", groupType);
    } else {
      throw new IllegalArgumentException("Required argument \"groupType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getCategoryId() {
    // The getters cast without checking, because fromBundle has already stored a non-null value of
    // the right type under each key.
    return (String) arguments.get("categoryId");
  }

  @SuppressWarnings("unchecked")
  public BookGroupType getGroupType() {
    return (BookGroupType) arguments.get("groupType");
  }
}
