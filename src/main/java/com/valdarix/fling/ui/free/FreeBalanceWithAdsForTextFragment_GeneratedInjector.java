/*
 * Declares the single method that injects fields into a FreeBalanceWithAdsForTextFragment.
 */
package com.valdarix.fling.ui.free;

public interface FreeBalanceWithAdsForTextFragment_GeneratedInjector {
  void injectFreeBalanceWithAdsForTextFragment(
      FreeBalanceWithAdsForTextFragment freeBalanceWithAdsForTextFragment);
}
