package com.valdarix.fling.feature.on_boarding;

/**
 * Lets the owning component fill OnBoarding18plusFragment's injected members.
 */
public interface OnBoarding18plusFragment_GeneratedInjector {
  void injectOnBoarding18plusFragment(OnBoarding18plusFragment onBoarding18plusFragment);
}
