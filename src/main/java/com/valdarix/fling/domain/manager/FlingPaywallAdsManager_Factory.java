/*
 * Builds FlingPaywallAdsManager from eight collaborators held as Providers: Context, two analytics
 * types, AppLocalStorage, FlingRemoteConfig, AdsManagerConfig, BadAdsUseCase and NetworkManager.
 * get() resolves them in constructor order and passes them through newInstance to the constructor.
 * The factory keeps no instance, so every get() builds a new manager and queries every provider
 * again. Compared with FlingAdsManager_Factory, it adds the remote config, BadAdsUseCase and
 * NetworkManager inputs and places storage fourth rather than last.
 */
package com.valdarix.fling.domain.manager;

import android.content.Context;

import com.valdarix.fling.ads.AdsManagerConfig;
import com.valdarix.fling.analytics.FlingAnalitycs;
import com.valdarix.fling.analytics.MarketingActivationAnalytics;
import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.usecase.BadAdsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlingPaywallAdsManager_Factory implements Factory<FlingPaywallAdsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<MarketingActivationAnalytics> marketingActivationAnalyticsProvider;

  private final Provider<FlingAnalitycs> analyticsProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  /**
   * Typically satisfied by AppDep_ProvideFlingRemoteConfigFactory; in that case, each get() here
   * calls AppDep.provideFlingRemoteConfig once more.
   */
  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<AdsManagerConfig> defaultAdManagerConfigProvider;

  private final Provider<BadAdsUseCase> badAdsUseCaseProvider;

  /**
   * Supplies NetworkManager, the last constructor argument; it is resolved after every other
   * provider.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), so an unavailable dependency shows
   * up as a failure of get() and not of the factory's construction.
   */
  public FlingPaywallAdsManager_Factory(Provider<Context> contextProvider,
      Provider<MarketingActivationAnalytics> marketingActivationAnalyticsProvider,
      Provider<FlingAnalitycs> analyticsProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<AdsManagerConfig> defaultAdManagerConfigProvider,
      Provider<BadAdsUseCase> badAdsUseCaseProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.contextProvider = contextProvider;
    this.marketingActivationAnalyticsProvider = marketingActivationAnalyticsProvider;
    this.analyticsProvider = analyticsProvider;
    this.localStorageProvider = localStorageProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.defaultAdManagerConfigProvider = defaultAdManagerConfigProvider;
    this.badAdsUseCaseProvider = badAdsUseCaseProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public FlingPaywallAdsManager get() {
    // Left-to-right evaluation fixes the query order from Context to NetworkManager; an exception
    // from any provider stops the rest from being called.
    return newInstance(contextProvider.get(), marketingActivationAnalyticsProvider.get(), analyticsProvider.get(), localStorageProvider.get(), remoteConfigProvider.get(), defaultAdManagerConfigProvider.get(), badAdsUseCaseProvider.get(), networkManagerProvider.get());
  }

  public static FlingPaywallAdsManager_Factory create(Provider<Context> contextProvider,
      Provider<MarketingActivationAnalytics> marketingActivationAnalyticsProvider,
      Provider<FlingAnalitycs> analyticsProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<AdsManagerConfig> defaultAdManagerConfigProvider,
      Provider<BadAdsUseCase> badAdsUseCaseProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new FlingPaywallAdsManager_Factory(contextProvider, marketingActivationAnalyticsProvider, analyticsProvider, localStorageProvider, remoteConfigProvider, defaultAdManagerConfigProvider, badAdsUseCaseProvider, networkManagerProvider);
  }

  /**
   * Static construction from ready instances; every parameter has a distinct type, so a reordered
   * argument fails to compile, and no argument is checked for null.
   */
  public static FlingPaywallAdsManager newInstance(Context context,
      MarketingActivationAnalytics marketingActivationAnalytics, FlingAnalitycs analytics,
      AppLocalStorage localStorage, FlingRemoteConfig remoteConfig,
      AdsManagerConfig defaultAdManagerConfig, BadAdsUseCase badAdsUseCase,
      NetworkManager networkManager) {
    return new FlingPaywallAdsManager(context, marketingActivationAnalytics, analytics, localStorage, remoteConfig, defaultAdManagerConfig, badAdsUseCase, networkManager);
  }
}
