/*
 * Hilt_SplashRecommendationsDialog casts its component to this to inject itself.
 */
package com.valdarix.fling.ui.splash;

public interface SplashRecommendationsDialog_GeneratedInjector {
  void injectSplashRecommendationsDialog(SplashRecommendationsDialog splashRecommendationsDialog);
}
