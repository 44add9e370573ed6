/*
 * Hilt_RecommendationAfterBookDialog.inject casts its component to this to inject the dialog.
 */
package com.valdarix.fling.feature.recommendations_after_book;

public interface RecommendationAfterBookDialog_GeneratedInjector {
  void injectRecommendationAfterBookDialog(RecommendationAfterBookDialog recommendationAfterBookDialog);
}
