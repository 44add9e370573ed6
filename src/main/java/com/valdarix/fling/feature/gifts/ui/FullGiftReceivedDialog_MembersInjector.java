/*
 * Fills the analytics field of an existing FullGiftReceivedDialog: injectMembers takes one value
 * from the stored provider and hands it to injectAnalytics, which writes it straight into the
 * field.
 */
package com.valdarix.fling.feature.gifts.ui;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullGiftReceivedDialog_MembersInjector implements MembersInjector<FullGiftReceivedDialog> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  public FullGiftReceivedDialog_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<FullGiftReceivedDialog> create(
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    return new FullGiftReceivedDialog_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(FullGiftReceivedDialog instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(FullGiftReceivedDialog instance,
      SwissKnifeAnalytics analytics) {
    // A direct assignment like this needs the analytics field to be non-private, and calling it
    // again overwrites the previous value.
    instance.analytics = analytics;
  }
}
