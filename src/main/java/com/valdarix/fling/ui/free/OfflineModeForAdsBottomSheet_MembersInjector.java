/*
 * Fills the analytics and remoteConfig fields of an OfflineModeForAdsBottomSheet once the sheet
 * exists. injectMembers calls each provider once and passes the result to its static setter, which
 * assigns the field directly, so the fields must be visible within this package. The analytics
 * field here has type FlingAnalitycs, not the SwissKnifeAnalytics used by the balance fragments,
 * so the two kinds of injector are not interchangeable.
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
public final class OfflineModeForAdsBottomSheet_MembersInjector implements MembersInjector<OfflineModeForAdsBottomSheet> {
  private final Provider<FlingAnalitycs> analyticsProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  public OfflineModeForAdsBottomSheet_MembersInjector(Provider<FlingAnalitycs> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<OfflineModeForAdsBottomSheet> create(
      Provider<FlingAnalitycs> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    return new OfflineModeForAdsBottomSheet_MembersInjector(analyticsProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(OfflineModeForAdsBottomSheet instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectAnalytics(OfflineModeForAdsBottomSheet instance,
      FlingAnalitycs analytics) {
    instance.analytics = analytics;
  }

  public static void injectRemoteConfig(OfflineModeForAdsBottomSheet instance,
      FlingRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
