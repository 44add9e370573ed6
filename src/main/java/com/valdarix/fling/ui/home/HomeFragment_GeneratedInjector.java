/*
 * Implemented by the fragment component so that HomeFragment's fields can be injected.
 */
package com.valdarix.fling.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
