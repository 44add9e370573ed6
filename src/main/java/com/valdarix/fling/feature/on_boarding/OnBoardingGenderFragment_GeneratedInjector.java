/*
 * Entry through which the owning component fills OnBoardingGenderFragment's injected members.
 */
package com.valdarix.fling.feature.on_boarding;

public interface OnBoardingGenderFragment_GeneratedInjector {
  void injectOnBoardingGenderFragment(OnBoardingGenderFragment onBoardingGenderFragment);
}
