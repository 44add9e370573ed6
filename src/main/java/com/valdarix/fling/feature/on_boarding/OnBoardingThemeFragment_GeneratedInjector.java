package com.valdarix.fling.feature.on_boarding;

/**
 * Lets the owning component fill OnBoardingThemeFragment's injected members.
 */
public interface OnBoardingThemeFragment_GeneratedInjector {
  void injectOnBoardingThemeFragment(OnBoardingThemeFragment onBoardingThemeFragment);
}
