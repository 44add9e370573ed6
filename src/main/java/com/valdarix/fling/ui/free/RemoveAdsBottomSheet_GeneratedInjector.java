/*
 * Declares the single method that injects fields into a RemoveAdsBottomSheet.
 */
package com.valdarix.fling.ui.free;

public interface RemoveAdsBottomSheet_GeneratedInjector {
  void injectRemoveAdsBottomSheet(RemoveAdsBottomSheet removeAdsBottomSheet);
}
