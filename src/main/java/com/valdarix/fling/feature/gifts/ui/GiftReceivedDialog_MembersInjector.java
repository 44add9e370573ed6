/*
 * Fills two fields of an existing GiftReceivedDialog. injectMembers pulls one value from each
 * stored provider and passes it to the matching static setter, which assigns it straight to the
 * field, so both fields must be non-private.
 */
package com.valdarix.fling.feature.gifts.ui;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.feature.gifts.GiftManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftReceivedDialog_MembersInjector implements MembersInjector<GiftReceivedDialog> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<GiftManager> giftManagerProvider;

  public GiftReceivedDialog_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<GiftManager> giftManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.giftManagerProvider = giftManagerProvider;
  }

  public static MembersInjector<GiftReceivedDialog> create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<GiftManager> giftManagerProvider) {
    return new GiftReceivedDialog_MembersInjector(analyticsProvider, giftManagerProvider);
  }

  @Override
  public void injectMembers(GiftReceivedDialog instance) {
    // Analytics is set before giftManager, so if giftManagerProvider throws, the dialog keeps the
    // new analytics value while giftManager stays as it was.
    injectAnalytics(instance, analyticsProvider.get());
    injectGiftManager(instance, giftManagerProvider.get());
  }

  public static void injectAnalytics(GiftReceivedDialog instance,
      SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Static, so a caller can set this field from an instance it already holds, without a provider.
   */
  public static void injectGiftManager(GiftReceivedDialog instance, GiftManager giftManager) {
    instance.giftManager = giftManager;
  }
}
