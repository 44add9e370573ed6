package com.valdarix.fling.feature.on_boarding;

/**
 * Lets the owning component fill OnboardinglRecommendationsFragment's injected members.
 */
public interface OnboardinglRecommendationsFragment_GeneratedInjector {
  void injectOnboardinglRecommendationsFragment(OnboardinglRecommendationsFragment onboardinglRecommendationsFragment);
}
