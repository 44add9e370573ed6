/*
 * Hilt_AdsForCrystalDialog casts its component to this to inject itself.
 */
package com.valdarix.fling.ui.store;

public interface AdsForCrystalDialog_GeneratedInjector {
  void injectAdsForCrystalDialog(AdsForCrystalDialog adsForCrystalDialog);
}
