package com.valdarix.fling.feature.on_boarding;

/**
 * Hilt entry point through which this activity receives its field injection.
 */
public interface OnBoardingActivity_GeneratedInjector {
  void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);
}
