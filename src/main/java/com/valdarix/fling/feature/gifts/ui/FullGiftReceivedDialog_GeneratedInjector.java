/*
 * Declares the single method that receives a FullGiftReceivedDialog for field injection.
 */
package com.valdarix.fling.feature.gifts.ui;

public interface FullGiftReceivedDialog_GeneratedInjector {
  void injectFullGiftReceivedDialog(FullGiftReceivedDialog fullGiftReceivedDialog);
}
