/*
 * Declares the one hook through which a component injects an UnlockPowerFragment.
 */
package com.valdarix.fling.feature.fervor_onboarding;

public interface UnlockPowerFragment_GeneratedInjector {
  void injectUnlockPowerFragment(UnlockPowerFragment unlockPowerFragment);
}
