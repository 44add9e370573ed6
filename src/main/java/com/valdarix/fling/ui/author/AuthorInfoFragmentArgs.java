/*
 * Builds the argument holder from a navigation Bundle. It checks that the required non-null string
 * authorId is present, then stores it in a map that getAuthorId reads back.
 */
package com.valdarix.fling.ui.author;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Navigation arguments for AuthorInfoFragment ("authorId"), read from the destination's arguments bundle.
 */
public class AuthorInfoFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AuthorInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AuthorInfoFragmentArgs fromBundle(Bundle bundle) {
    AuthorInfoFragmentArgs __result = new AuthorInfoFragmentArgs();
    bundle.setClassLoader(AuthorInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("authorId")) {
      String authorId;
      authorId = bundle.getString("authorId");
      // A present key with a null value is rejected just like a missing key, so getAuthorId never
      // returns null for an instance built here.
      if (authorId == null) {
        throw new IllegalArgumentException("Argument \"authorId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("authorId", authorId);
    } else {
      throw new IllegalArgumentException("Required argument \"authorId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getAuthorId() {
    return (String) arguments.get("authorId");
  }
}
