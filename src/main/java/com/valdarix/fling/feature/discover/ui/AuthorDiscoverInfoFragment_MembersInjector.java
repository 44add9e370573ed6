/*
 * Sets four fields of an AuthorDiscoverInfoFragment from Dagger providers: analytics, remote
 * config, time balance manager and paywall ads manager. create builds an injector that holds one
 * provider per field. injectMembers then calls each provider's get once and passes the value to a
 * static setter, which writes the field directly. Each setter can also be called alone to set one
 * field.
 */
package com.valdarix.fling.feature.discover.ui;

import com.valdarix.fling.analytics.FlingAnalitycs;
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthorDiscoverInfoFragment_MembersInjector implements MembersInjector<AuthorDiscoverInfoFragment> {
  // Each provider is stored rather than its value, so every injectMembers call asks the provider
  // again; whether that returns a shared or a new object depends on how the provider is bound.
  private final Provider<FlingAnalitycs> analyticsProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<FlingTimeBalanceManager> timeBalanceManagerProvider;

  private final Provider<FlingPaywallAdsManager> adsManagerProvider;

  public AuthorDiscoverInfoFragment_MembersInjector(Provider<FlingAnalitycs> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.timeBalanceManagerProvider = timeBalanceManagerProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  public static MembersInjector<AuthorDiscoverInfoFragment> create(
      Provider<FlingAnalitycs> analyticsProvider, Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider) {
    return new AuthorDiscoverInfoFragment_MembersInjector(analyticsProvider, remoteConfigProvider, timeBalanceManagerProvider, adsManagerProvider);
  }

  @Override
  public void injectMembers(AuthorDiscoverInfoFragment instance) {
    // The fields are set in a fixed order, analytics first and ads manager last. If one provider's
    // get throws, the fields before it stay set and the ones after it are left untouched.
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectTimeBalanceManager(instance, timeBalanceManagerProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
  }

  public static void injectAnalytics(AuthorDiscoverInfoFragment instance,
      FlingAnalitycs analytics) {
    // The field is written directly, so it must stay visible within this package and not become
    // private. The value is not checked for null.
    instance.analytics = analytics;
  }

  public static void injectRemoteConfig(AuthorDiscoverInfoFragment instance,
      FlingRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectTimeBalanceManager(AuthorDiscoverInfoFragment instance,
      FlingTimeBalanceManager timeBalanceManager) {
    instance.timeBalanceManager = timeBalanceManager;
  }

  public static void injectAdsManager(AuthorDiscoverInfoFragment instance,
      FlingPaywallAdsManager adsManager) {
    instance.adsManager = adsManager;
  }
}
