/*
 * Supplies AdLoadMonitor instances to Dagger. Each get() call draws a FlingPaywallAdsManager and a
 * FlingAnalitycs from the stored providers and hands them to newInstance, which calls the
 * constructor. The public constructor and create() only store the providers; nothing is resolved
 * until get() runs.
 */
package com.valdarix.fling.feature.ads_hypothesis;

import com.valdarix.fling.analytics.FlingAnalitycs;
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdLoadMonitor_Factory implements Factory<AdLoadMonitor> {
  private final Provider<FlingPaywallAdsManager> adsManagerProvider;

  private final Provider<FlingAnalitycs> analyticsProvider;

  public AdLoadMonitor_Factory(Provider<FlingPaywallAdsManager> adsManagerProvider,
      Provider<FlingAnalitycs> analyticsProvider) {
    this.adsManagerProvider = adsManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AdLoadMonitor get() {
    return newInstance(adsManagerProvider.get(), analyticsProvider.get());
  }

  public static AdLoadMonitor_Factory create(Provider<FlingPaywallAdsManager> adsManagerProvider,
      Provider<FlingAnalitycs> analyticsProvider) {
    return new AdLoadMonitor_Factory(adsManagerProvider, analyticsProvider);
  }

  /**
   * Skips the providers entirely, so it works with instances a caller already holds.
   */
  public static AdLoadMonitor newInstance(FlingPaywallAdsManager adsManager,
      FlingAnalitycs analytics) {
    return new AdLoadMonitor(adsManager, analytics);
  }
}
