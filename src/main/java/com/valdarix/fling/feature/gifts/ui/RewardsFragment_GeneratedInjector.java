/*
 * Declares the single method that receives a RewardsFragment for field injection.
 */
package com.valdarix.fling.feature.gifts.ui;

public interface RewardsFragment_GeneratedInjector {
  void injectRewardsFragment(RewardsFragment rewardsFragment);
}
