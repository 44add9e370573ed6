/*
 * Sets the analytics field of an existing ListenForGiftDialog, drawing a value from the stored
 * provider on each injectMembers call.
 */
package com.valdarix.fling.feature.gifts.ui;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListenForGiftDialog_MembersInjector implements MembersInjector<ListenForGiftDialog> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  public ListenForGiftDialog_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ListenForGiftDialog> create(
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    return new ListenForGiftDialog_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ListenForGiftDialog instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(ListenForGiftDialog instance, SwissKnifeAnalytics analytics) {
    // This is a plain field write, so the field must be non-private, and a later call replaces the
    // earlier value without any check.
    instance.analytics = analytics;
  }
}
