/*
 * fromBundle fills a map with the one required string after checking it, and getAuthorId reads it
 * back with a cast.
 */
package com.valdarix.fling.feature.discover.ui;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Navigation arguments for AuthorDiscoverInfoFragment ("authorId"), read from the destination's arguments bundle.
 */
public class AuthorDiscoverInfoFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AuthorDiscoverInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AuthorDiscoverInfoFragmentArgs fromBundle(Bundle bundle) {
    AuthorDiscoverInfoFragmentArgs __result = new AuthorDiscoverInfoFragmentArgs();
    // The class loader is set before any read so the bundle can unpack values of this app's
    // classes.
    bundle.setClassLoader(AuthorDiscoverInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("authorId")) {
      String authorId;
      authorId = bundle.getString("authorId");
      // A present key holding null is rejected like a missing one, so a holder from fromBundle
      // never yields a null id.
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
