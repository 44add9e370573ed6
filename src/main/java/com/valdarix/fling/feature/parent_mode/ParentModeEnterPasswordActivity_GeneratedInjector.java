/*
 * Declares the one method used to inject dependencies into a ParentModeEnterPasswordActivity.
 */
package com.valdarix.fling.feature.parent_mode;

public interface ParentModeEnterPasswordActivity_GeneratedInjector {
  void injectParentModeEnterPasswordActivity(
      ParentModeEnterPasswordActivity parentModeEnterPasswordActivity);
}
