/*
 * Fills four fields of an existing ProfileFragment: analytics, the time balance manager, remote
 * config and the paywall ads manager. injectMembers() resolves each provider once per call and
 * passes the result to a static setter. The setter assigns the fragment field directly, so those
 * fields must be reachable from this package. The setters can also be used alone to set one field
 * with an object the caller already has.
 */
package com.valdarix.fling.ui.profile;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<FlingTimeBalanceManager> timeBalanceManagerProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<FlingPaywallAdsManager> adsManagerProvider;

  public ProfileFragment_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.timeBalanceManagerProvider = timeBalanceManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider) {
    return new ProfileFragment_MembersInjector(analyticsProvider, timeBalanceManagerProvider, remoteConfigProvider, adsManagerProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Injection runs in this fixed order. A provider that throws leaves the fields after it
    // unassigned by this call.
    injectAnalytics(instance, analyticsProvider.get());
    injectTimeBalanceManager(instance, timeBalanceManagerProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
  }

  public static void injectAnalytics(ProfileFragment instance, SwissKnifeAnalytics analytics) {
    // This is a direct assignment with no null check, so whatever the provider returned is stored
    // as is.
    instance.analytics = analytics;
  }

  public static void injectTimeBalanceManager(ProfileFragment instance,
      FlingTimeBalanceManager timeBalanceManager) {
    instance.timeBalanceManager = timeBalanceManager;
  }

  public static void injectRemoteConfig(ProfileFragment instance, FlingRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectAdsManager(ProfileFragment instance,
      FlingPaywallAdsManager adsManager) {
    // Calling injectMembers again overwrites this field and the other three with fresh provider
    // results.
    instance.adsManager = adsManager;
  }
}
