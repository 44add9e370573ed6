/*
 * Declares the single method that receives a ListenForGiftDialog for field injection.
 */
package com.valdarix.fling.feature.gifts.ui;

public interface ListenForGiftDialog_GeneratedInjector {
  void injectListenForGiftDialog(ListenForGiftDialog listenForGiftDialog);
}
