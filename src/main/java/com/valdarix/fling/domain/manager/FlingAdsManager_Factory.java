/*
 * Builds FlingAdsManager from a Context, MarketingActivationAnalytics, FlingAnalitycs, an
 * AdsManagerConfig and AppLocalStorage, each held as a Provider. get() resolves all five in
 * constructor order and hands them to newInstance, which calls the constructor directly. No
 * instance is kept, so every get() yields a new manager and queries every provider again.
 */
package com.valdarix.fling.domain.manager;

import android.content.Context;

import com.valdarix.fling.ads.AdsManagerConfig;
import com.valdarix.fling.analytics.FlingAnalitycs;
import com.valdarix.fling.analytics.MarketingActivationAnalytics;
import com.valdarix.fling.domain.data.AppLocalStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlingAdsManager_Factory implements Factory<FlingAdsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<MarketingActivationAnalytics> marketingActivationAnalyticsProvider;

  private final Provider<FlingAnalitycs> analyticsProvider;

  /**
   * Supplies the AdsManagerConfig, passed fourth, after both analytics objects and before storage.
   */
  private final Provider<AdsManagerConfig> defaultAdManagerConfigProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  public FlingAdsManager_Factory(Provider<Context> contextProvider,
      Provider<MarketingActivationAnalytics> marketingActivationAnalyticsProvider,
      Provider<FlingAnalitycs> analyticsProvider,
      Provider<AdsManagerConfig> defaultAdManagerConfigProvider,
      Provider<AppLocalStorage> localStorageProvider) {
    this.contextProvider = contextProvider;
    this.marketingActivationAnalyticsProvider = marketingActivationAnalyticsProvider;
    this.analyticsProvider = analyticsProvider;
    this.defaultAdManagerConfigProvider = defaultAdManagerConfigProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public FlingAdsManager get() {
    // Providers are called left to right; if one throws, the later ones are skipped and no manager
    // is built.
    return newInstance(contextProvider.get(), marketingActivationAnalyticsProvider.get(), analyticsProvider.get(), defaultAdManagerConfigProvider.get(), localStorageProvider.get());
  }

  public static FlingAdsManager_Factory create(Provider<Context> contextProvider,
      Provider<MarketingActivationAnalytics> marketingActivationAnalyticsProvider,
      Provider<FlingAnalitycs> analyticsProvider,
      Provider<AdsManagerConfig> defaultAdManagerConfigProvider,
      Provider<AppLocalStorage> localStorageProvider) {
    return new FlingAdsManager_Factory(contextProvider, marketingActivationAnalyticsProvider, analyticsProvider, defaultAdManagerConfigProvider, localStorageProvider);
  }

  /**
   * Static path for callers with ready instances; there is no null check, so null arguments pass
   * straight to the FlingAdsManager constructor.
   */
  public static FlingAdsManager newInstance(Context context,
      MarketingActivationAnalytics marketingActivationAnalytics, FlingAnalitycs analytics,
      AdsManagerConfig defaultAdManagerConfig, AppLocalStorage localStorage) {
    return new FlingAdsManager(context, marketingActivationAnalytics, analytics, defaultAdManagerConfig, localStorage);
  }
}
