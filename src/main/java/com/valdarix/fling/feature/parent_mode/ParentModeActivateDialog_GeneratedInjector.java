/*
 * Declares the one method used to inject dependencies into a ParentModeActivateDialog.
 */
package com.valdarix.fling.feature.parent_mode;

public interface ParentModeActivateDialog_GeneratedInjector {
  void injectParentModeActivateDialog(ParentModeActivateDialog parentModeActivateDialog);
}
