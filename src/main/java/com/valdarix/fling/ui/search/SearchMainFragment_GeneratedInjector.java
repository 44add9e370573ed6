/*
 * Component contract that injects the members of a SearchMainFragment instance.
 */
package com.valdarix.fling.ui.search;

public interface SearchMainFragment_GeneratedInjector {
  void injectSearchMainFragment(SearchMainFragment searchMainFragment);
}
