/*
 * Hilt_PaywallWithBookDialog.inject casts its component to this to fill the dialog's members.
 */
package com.valdarix.fling.feature.paywall_with_offers.ui;

public interface PaywallWithBookDialog_GeneratedInjector {
  void injectPaywallWithBookDialog(PaywallWithBookDialog paywallWithBookDialog);
}
