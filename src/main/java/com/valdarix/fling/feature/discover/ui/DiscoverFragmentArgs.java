/*
 * Reads DiscoverFragment's "positionSection" navigation argument from a Bundle into a map, using 0
 * when the key is absent. fromBundle is the only way to build an instance, and getPositionSection
 * reads the stored value back.
 */
package com.valdarix.fling.feature.discover.ui;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Navigation arguments for DiscoverFragment ("positionSection"), read from the destination's arguments bundle.
 */
public class DiscoverFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private DiscoverFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static DiscoverFragmentArgs fromBundle(Bundle bundle) {
    DiscoverFragmentArgs __result = new DiscoverFragmentArgs();
    bundle.setClassLoader(DiscoverFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("positionSection")) {
      int positionSection;
      positionSection = bundle.getInt("positionSection");
      __result.arguments.put("positionSection", positionSection);
    } else {
      // Because the key is always filled, the unboxing cast in getPositionSection never meets
      // null.
      __result.arguments.put("positionSection", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPositionSection() {
    return (Integer) arguments.get("positionSection");
  }
}
