/*
 * Hilt_PremiumVideoPage casts its fragment component to this interface to inject the page.
 */
package com.valdarix.fling.ui.store.video_paywall;

public interface PremiumVideoPage_GeneratedInjector {
  void injectPremiumVideoPage(PremiumVideoPage premiumVideoPage);
}
