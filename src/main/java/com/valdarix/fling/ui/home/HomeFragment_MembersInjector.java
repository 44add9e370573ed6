/*
 * Fills four fields of a HomeFragment that already exists, rather than constructing one.
 * injectMembers() resolves each provider and hands the value to a static inject method, which
 * writes the fragment field directly. Those fields must therefore be reachable from this package
 * and cannot be private. The static methods can also be called on their own to set a single field
 * with an object the caller already has.
 */
package com.valdarix.fling.ui.home;

import com.valdarix.fling.analytics.FlingAnalitycs;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager;
import com.valdarix.fling.feature.gifts.GiftManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<FlingAnalitycs> analyticsProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<FlingTimeBalanceManager> timeBalanceManagerProvider;

  private final Provider<GiftManager> giftManagerProvider;

  public HomeFragment_MembersInjector(Provider<FlingAnalitycs> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider,
      Provider<GiftManager> giftManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.timeBalanceManagerProvider = timeBalanceManagerProvider;
    this.giftManagerProvider = giftManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<FlingAnalitycs> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider,
      Provider<GiftManager> giftManagerProvider) {
    return new HomeFragment_MembersInjector(analyticsProvider, remoteConfigProvider, timeBalanceManagerProvider, giftManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Fields are set one after another in this order. If a provider throws, the fields after it
    // keep whatever values they held before this call.
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectTimeBalanceManager(instance, timeBalanceManagerProvider.get());
    injectGiftManager(instance, giftManagerProvider.get());
  }

  public static void injectAnalytics(HomeFragment instance, FlingAnalitycs analytics) {
    // This is a plain assignment with no null check. Calling injectMembers twice replaces every
    // field with whatever the providers return the second time.
    instance.analytics = analytics;
  }

  public static void injectRemoteConfig(HomeFragment instance, FlingRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectTimeBalanceManager(HomeFragment instance,
                                              FlingTimeBalanceManager timeBalanceManager) {
    instance.timeBalanceManager = timeBalanceManager;
  }

  public static void injectGiftManager(HomeFragment instance, GiftManager giftManager) {
    instance.giftManager = giftManager;
  }
}
