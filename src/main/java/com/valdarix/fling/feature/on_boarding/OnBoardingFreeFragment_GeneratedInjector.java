package com.valdarix.fling.feature.on_boarding;

/**
 * Lets the owning component fill OnBoardingFreeFragment's injected members.
 */
public interface OnBoardingFreeFragment_GeneratedInjector {
  void injectOnBoardingFreeFragment(OnBoardingFreeFragment onBoardingFreeFragment);
}
