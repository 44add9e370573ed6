/*
 * Declares the one method used to inject dependencies into an OnBoardingAuth.
 */
package com.valdarix.fling.feature.on_boarding;

public interface OnBoardingAuth_GeneratedInjector {
  void injectOnBoardingAuth(OnBoardingAuth onBoardingAuth);
}
