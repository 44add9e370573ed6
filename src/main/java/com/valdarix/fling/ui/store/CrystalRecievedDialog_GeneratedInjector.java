/*
 * Hilt_CrystalRecievedDialog casts its component to this to inject itself.
 */
package com.valdarix.fling.ui.store;

public interface CrystalRecievedDialog_GeneratedInjector {
  void injectCrystalRecievedDialog(CrystalRecievedDialog crystalRecievedDialog);
}
