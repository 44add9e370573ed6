/*
 * Hilt_CrystalRewardDialog casts its component to this type and calls it once on attach.
 */
package com.valdarix.fling.ui.book;

public interface CrystalRewardDialog_GeneratedInjector {
  void injectCrystalRewardDialog(CrystalRewardDialog crystalRewardDialog);
}
