/*
 * Declares the single method that injects fields into a NoTimeDialog.
 */
package com.valdarix.fling.ui.free;

public interface NoTimeDialog_GeneratedInjector {
  void injectNoTimeDialog(NoTimeDialog noTimeDialog);
}
