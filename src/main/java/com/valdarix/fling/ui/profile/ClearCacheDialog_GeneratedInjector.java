package com.valdarix.fling.ui.profile;

/**
 * Lets the owning component fill ClearCacheDialog's injected members.
 */
public interface ClearCacheDialog_GeneratedInjector {
  void injectClearCacheDialog(ClearCacheDialog clearCacheDialog);
}
