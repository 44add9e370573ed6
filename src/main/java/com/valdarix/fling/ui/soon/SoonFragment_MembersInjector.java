/*
 * Fills the analytics and remoteConfig fields of a SoonFragment that already exists. injectMembers
 * resolves both providers and assigns the results through the static helpers. The helpers write
 * the fields directly, so the fields must be visible within this package.
 */
package com.valdarix.fling.ui.soon;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoonFragment_MembersInjector implements MembersInjector<SoonFragment> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  public SoonFragment_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<SoonFragment> create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    return new SoonFragment_MembersInjector(analyticsProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(SoonFragment instance) {
    // Analytics is assigned before remote config. Calling injectMembers again replaces both fields
    // with new provider results.
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectAnalytics(SoonFragment instance, SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRemoteConfig(SoonFragment instance, FlingRemoteConfig remoteConfig) {
    // The value is assigned without a null check, so passing null clears any earlier config.
    instance.remoteConfig = remoteConfig;
  }
}
