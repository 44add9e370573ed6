/*
 * Implemented by the fragment component to fill ReviewDialog's injected fields.
 */
package com.valdarix.fling.ui.review;

public interface ReviewDialog_GeneratedInjector {
  void injectReviewDialog(ReviewDialog reviewDialog);
}
