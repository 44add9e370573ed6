/*
 * Gives a RemoveAdsDialog its analytics and remoteConfig fields, which it receives by assignment
 * rather than through a constructor. injectMembers reads both providers once per call, analytics
 * first, and hands each value to its static setter. The setters assign without any check, so a
 * null from a provider is stored as is. Until injectMembers runs, both fields keep their default
 * values.
 */
package com.valdarix.fling.ui.free;

import com.valdarix.fling.analytics.FlingAnalitycs;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoveAdsDialog_MembersInjector implements MembersInjector<RemoveAdsDialog> {
  private final Provider<FlingAnalitycs> analyticsProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  public RemoveAdsDialog_MembersInjector(Provider<FlingAnalitycs> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<RemoveAdsDialog> create(
      Provider<FlingAnalitycs> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    return new RemoveAdsDialog_MembersInjector(analyticsProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(RemoveAdsDialog instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectAnalytics(RemoveAdsDialog instance, FlingAnalitycs analytics) {
    instance.analytics = analytics;
  }

  public static void injectRemoteConfig(RemoveAdsDialog instance,
      FlingRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
