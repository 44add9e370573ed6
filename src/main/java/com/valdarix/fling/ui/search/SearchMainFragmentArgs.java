/*
 * Reads the optional "query" argument from a navigation bundle into a map, and getQuery hands it
 * back. A missing key gives null, and so does a key present with a null value.
 */
package com.valdarix.fling.ui.search;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Navigation arguments for SearchMainFragment ("query"), read from the destination's arguments bundle.
 */
public class SearchMainFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SearchMainFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static SearchMainFragmentArgs fromBundle(Bundle bundle) {
    SearchMainFragmentArgs __result = new SearchMainFragmentArgs();
    // The class loader is set before any read, so values in the bundle unparcel with this app's
    // classes.
    bundle.setClassLoader(SearchMainFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("query")) {
      String query;
      query = bundle.getString("query");
      __result.arguments.put("query", query);
    } else {
      // A missing key is stored as null, so getQuery returns null instead of failing the lookup.
      __result.arguments.put("query", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getQuery() {
    return (String) arguments.get("query");
  }
}
