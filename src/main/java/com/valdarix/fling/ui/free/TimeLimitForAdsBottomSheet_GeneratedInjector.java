/*
 * Declares the single method that injects fields into a TimeLimitForAdsBottomSheet.
 */
package com.valdarix.fling.ui.free;

public interface TimeLimitForAdsBottomSheet_GeneratedInjector {
  void injectTimeLimitForAdsBottomSheet(TimeLimitForAdsBottomSheet timeLimitForAdsBottomSheet);
}
