/*
 * Hilt_SoonFragment casts its component to this to inject itself.
 */
package com.valdarix.fling.ui.soon;

public interface SoonFragment_GeneratedInjector {
  void injectSoonFragment(SoonFragment soonFragment);
}
