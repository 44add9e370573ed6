/*
 * The component behind Hilt_WheelDialog implements this to inject a WheelDialog's fields.
 */
package com.valdarix.fling.feature.wheel.ui;

public interface WheelDialog_GeneratedInjector {
  void injectWheelDialog(WheelDialog wheelDialog);
}
