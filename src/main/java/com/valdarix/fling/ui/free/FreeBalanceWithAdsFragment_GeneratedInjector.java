/*
 * Declares the single method that injects fields into a FreeBalanceWithAdsFragment.
 */
package com.valdarix.fling.ui.free;

public interface FreeBalanceWithAdsFragment_GeneratedInjector {
  void injectFreeBalanceWithAdsFragment(FreeBalanceWithAdsFragment freeBalanceWithAdsFragment);
}
