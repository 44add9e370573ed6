/*
 * Hilt_RecommendationImageFragment.inject casts its component to this to inject the fragment.
 */
package com.valdarix.fling.feature.recommendations_after_book;

public interface RecommendationImageFragment_GeneratedInjector {
  void injectRecommendationImageFragment(RecommendationImageFragment recommendationImageFragment);
}
