/*
 * Hilt_AppReviewDialog casts its component to this to inject the dialog.
 */
package com.valdarix.fling.feature.appreview;

public interface AppReviewDialog_GeneratedInjector {
  void injectAppReviewDialog(AppReviewDialog appReviewDialog);
}
