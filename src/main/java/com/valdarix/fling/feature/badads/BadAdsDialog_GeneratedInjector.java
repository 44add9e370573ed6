/*
 * Hook a Dagger component implements to fill a BadAdsDialog's injected fields.
 */
package com.valdarix.fling.feature.badads;

public interface BadAdsDialog_GeneratedInjector {
  void injectBadAdsDialog(BadAdsDialog badAdsDialog);
}
