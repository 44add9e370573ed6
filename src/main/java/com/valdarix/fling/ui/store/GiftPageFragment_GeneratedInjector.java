/*
 * Hilt_GiftPageFragment casts its component to this to inject itself.
 */
package com.valdarix.fling.ui.store;

public interface GiftPageFragment_GeneratedInjector {
  void injectGiftPageFragment(GiftPageFragment giftPageFragment);
}
