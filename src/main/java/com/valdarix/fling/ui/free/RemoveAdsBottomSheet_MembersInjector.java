/*
 * Sets the analytics and remoteConfig fields of a RemoveAdsBottomSheet after it is constructed.
 * injectMembers fetches a value from each provider and passes it to the static setter for that
 * field. The setters write the fields directly and can be called on their own to set just one
 * field. Each injectMembers call fetches new provider values, so repeating it replaces whatever
 * the fields held.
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
public final class RemoveAdsBottomSheet_MembersInjector implements MembersInjector<RemoveAdsBottomSheet> {
  private final Provider<FlingAnalitycs> analyticsProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  public RemoveAdsBottomSheet_MembersInjector(Provider<FlingAnalitycs> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<RemoveAdsBottomSheet> create(
      Provider<FlingAnalitycs> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    return new RemoveAdsBottomSheet_MembersInjector(analyticsProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(RemoveAdsBottomSheet instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectAnalytics(RemoveAdsBottomSheet instance, FlingAnalitycs analytics) {
    instance.analytics = analytics;
  }

  public static void injectRemoteConfig(RemoveAdsBottomSheet instance,
      FlingRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
