/*
 * Declares the one method used to inject dependencies into a ParentModeActivateFragment.
 */
package com.valdarix.fling.feature.parent_mode;

public interface ParentModeActivateFragment_GeneratedInjector {
  void injectParentModeActivateFragment(ParentModeActivateFragment parentModeActivateFragment);
}
