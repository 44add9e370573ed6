/*
 * Declares the single method that receives a NoAdsRewardDialog for field injection.
 */
package com.valdarix.fling.feature.gifts.ui;

public interface NoAdsRewardDialog_GeneratedInjector {
  void injectNoAdsRewardDialog(NoAdsRewardDialog noAdsRewardDialog);
}
