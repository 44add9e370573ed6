/*
 * Fills three fields of an existing RewardsFragment: analytics, remote config and time balance
 * manager. injectMembers asks each stored provider for one value, in that order, and passes it to
 * the static setter of the same name, which writes it straight into the fragment's field.
 */
package com.valdarix.fling.feature.gifts.ui;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardsFragment_MembersInjector implements MembersInjector<RewardsFragment> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<FlingTimeBalanceManager> timeBalanceManagerProvider;

  public RewardsFragment_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.timeBalanceManagerProvider = timeBalanceManagerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on injectMembers and not
   * on the static setters.
   */
  public static MembersInjector<RewardsFragment> create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider) {
    return new RewardsFragment_MembersInjector(analyticsProvider, remoteConfigProvider, timeBalanceManagerProvider);
  }

  @Override
  public void injectMembers(RewardsFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    // Runs last, so if timeBalanceManagerProvider throws, analytics and remoteConfig are already
    // set on the fragment.
    injectTimeBalanceManager(instance, timeBalanceManagerProvider.get());
  }

  public static void injectAnalytics(RewardsFragment instance, SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRemoteConfig(RewardsFragment instance, FlingRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectTimeBalanceManager(RewardsFragment instance,
      FlingTimeBalanceManager timeBalanceManager) {
    // Assigns directly, so the field must be visible from this package, and each call overwrites
    // the previous manager.
    instance.timeBalanceManager = timeBalanceManager;
  }
}
