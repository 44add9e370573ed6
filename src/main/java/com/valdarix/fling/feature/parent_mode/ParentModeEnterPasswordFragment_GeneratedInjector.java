/*
 * Declares the one method used to inject dependencies into a ParentModeEnterPasswordFragment.
 */
package com.valdarix.fling.feature.parent_mode;

public interface ParentModeEnterPasswordFragment_GeneratedInjector {
  void injectParentModeEnterPasswordFragment(
      ParentModeEnterPasswordFragment parentModeEnterPasswordFragment);
}
