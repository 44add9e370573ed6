/*
 * Declares the one method used to inject dependencies into a ParentModeEnterPasswordDialog.
 */
package com.valdarix.fling.feature.parent_mode;

public interface ParentModeEnterPasswordDialog_GeneratedInjector {
  void injectParentModeEnterPasswordDialog(
      ParentModeEnterPasswordDialog parentModeEnterPasswordDialog);
}
