/*
 * Reads and checks the navigation arguments of BookSoonFragment.
 */
package com.valdarix.fling.ui.book;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Navigation arguments for BookSoonFragment ("bookId"), read from the destination's arguments bundle.
 */
public class BookSoonFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private BookSoonFragmentArgs() {
  }

  /**
   * Only way to build an instance, since the constructor is private. A missing "bookId" key, or
   * one holding null, throws IllegalArgumentException.
   */
  @SuppressWarnings("unchecked")
  public static BookSoonFragmentArgs fromBundle(Bundle bundle) {
    BookSoonFragmentArgs __result = new BookSoonFragmentArgs();
    // Sets the class loader before any values are read from the bundle.
    bundle.setClassLoader(BookSoonFragmentArgs.class.getClassLoader());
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getBookId() {
    // Never null after fromBundle succeeds.
    return (String) arguments.get("bookId");
  }
}
