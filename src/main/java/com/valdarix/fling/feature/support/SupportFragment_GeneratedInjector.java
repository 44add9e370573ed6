package com.valdarix.fling.feature.support;

/**
 * Lets the owning component fill SupportFragment's injected members.
 */
public interface SupportFragment_GeneratedInjector {
  void injectSupportFragment(SupportFragment supportFragment);
}
