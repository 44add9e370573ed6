/*
 * Fills the analytics and remoteConfig fields of a BookSoonFragment from two Dagger providers.
 * injectMembers asks each provider for a value on every call and assigns analytics first, then
 * remoteConfig. The static inject methods set one field directly without using a provider.
 */
package com.valdarix.fling.ui.book;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookSoonFragment_MembersInjector implements MembersInjector<BookSoonFragment> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  public BookSoonFragment_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<BookSoonFragment> create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    return new BookSoonFragment_MembersInjector(analyticsProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(BookSoonFragment instance) {
    // The provider decides whether get() returns a shared instance or a new one each time; this
    // class only passes on what it receives.
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectAnalytics(BookSoonFragment instance, SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRemoteConfig(BookSoonFragment instance, FlingRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
