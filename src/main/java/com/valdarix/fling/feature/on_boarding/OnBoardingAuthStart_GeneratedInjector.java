/*
 * Declares the one method used to inject dependencies into an OnBoardingAuthStart.
 */
package com.valdarix.fling.feature.on_boarding;

public interface OnBoardingAuthStart_GeneratedInjector {
  void injectOnBoardingAuthStart(OnBoardingAuthStart onBoardingAuthStart);
}
