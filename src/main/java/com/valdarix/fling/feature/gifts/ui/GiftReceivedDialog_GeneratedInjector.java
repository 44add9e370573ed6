/*
 * Declares the single method that receives a GiftReceivedDialog for field injection.
 */
package com.valdarix.fling.feature.gifts.ui;

public interface GiftReceivedDialog_GeneratedInjector {
  void injectGiftReceivedDialog(GiftReceivedDialog giftReceivedDialog);
}
