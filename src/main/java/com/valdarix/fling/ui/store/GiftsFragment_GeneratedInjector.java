/*
 * Component contract that injects the members of a GiftsFragment instance.
 */
package com.valdarix.fling.ui.store;

public interface GiftsFragment_GeneratedInjector {
  void injectGiftsFragment(GiftsFragment giftsFragment);
}
