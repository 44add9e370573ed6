/*
 * Declares the single method that injects fields into a RemoveAdsDialog.
 */
package com.valdarix.fling.ui.free;

public interface RemoveAdsDialog_GeneratedInjector {
  void injectRemoveAdsDialog(RemoveAdsDialog removeAdsDialog);
}
