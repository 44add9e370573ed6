package com.valdarix.fling.ui.review;

/**
 * Hilt entry point through which this sheet receives its field injection.
 */
public interface ReviewFragment_GeneratedInjector {
  void injectReviewFragment(ReviewFragment reviewFragment);
}
