/*
 * Hilt_StorePageFragment casts its fragment component to this interface to inject the fragment.
 */
package com.valdarix.fling.ui.store;

public interface StorePageFragment_GeneratedInjector {
  void injectStorePageFragment(StorePageFragment storePageFragment);
}
