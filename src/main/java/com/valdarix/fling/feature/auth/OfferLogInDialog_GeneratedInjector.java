/*
 * Hook a Dagger component implements to fill an OfferLogInDialog's injected fields.
 */
package com.valdarix.fling.feature.auth;

public interface OfferLogInDialog_GeneratedInjector {
  void injectOfferLogInDialog(OfferLogInDialog offerLogInDialog);
}
