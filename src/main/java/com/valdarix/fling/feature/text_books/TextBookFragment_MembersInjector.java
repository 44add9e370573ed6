/*
 * Fills eight dependency fields of a TextBookFragment from Dagger providers. The constructor, or
 * create, stores one Provider for each dependency. injectMembers then calls get on each provider
 * once and assigns the result through the matching static inject method, in a fixed order. Each
 * static method assigns a single field and can be called on its own, writing the fragment's field
 * directly, so those fields must be visible within this package.
 */
package com.valdarix.fling.feature.text_books;

import com.valdarix.fling.analytics.MarketingActivationAnalytics;
import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager;
import com.valdarix.fling.feature.ads_hypothesis.AdLoadMonitor;
import com.valdarix.fling.feature.appreview.AppReviewManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TextBookFragment_MembersInjector implements MembersInjector<TextBookFragment> {
  // Each provider is kept and queried again on every injectMembers call. Whether a fragment
  // receives a shared or a new object depends on how the provider itself is scoped.
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<FlingTimeBalanceManager> timeBalanceManagerProvider;

  private final Provider<FlingPaywallAdsManager> adsManagerProvider;

  private final Provider<AppLocalStorage> appLocalStorageProvider;

  private final Provider<AppReviewManager> appReviewManagerProvider;

  private final Provider<MarketingActivationAnalytics> marketingActivationAnalyticsProvider;

  private final Provider<AdLoadMonitor> adLoadMonitorProvider;

  public TextBookFragment_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider,
      Provider<AppLocalStorage> appLocalStorageProvider,
      Provider<AppReviewManager> appReviewManagerProvider,
      Provider<MarketingActivationAnalytics> marketingActivationAnalyticsProvider,
      Provider<AdLoadMonitor> adLoadMonitorProvider) {
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.timeBalanceManagerProvider = timeBalanceManagerProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.appLocalStorageProvider = appLocalStorageProvider;
    this.appReviewManagerProvider = appReviewManagerProvider;
    this.marketingActivationAnalyticsProvider = marketingActivationAnalyticsProvider;
    this.adLoadMonitorProvider = adLoadMonitorProvider;
  }

  // Static factory equivalent to the constructor. The argument order must match the constructor's,
  // since all eight parameters are passed straight through.
  public static MembersInjector<TextBookFragment> create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider,
      Provider<AppLocalStorage> appLocalStorageProvider,
      Provider<AppReviewManager> appReviewManagerProvider,
      Provider<MarketingActivationAnalytics> marketingActivationAnalyticsProvider,
      Provider<AdLoadMonitor> adLoadMonitorProvider) {
    return new TextBookFragment_MembersInjector(analyticsProvider, remoteConfigProvider, timeBalanceManagerProvider, adsManagerProvider, appLocalStorageProvider, appReviewManagerProvider, marketingActivationAnalyticsProvider, adLoadMonitorProvider);
  }

  @Override
  public void injectMembers(TextBookFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectTimeBalanceManager(instance, timeBalanceManagerProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
    injectAppLocalStorage(instance, appLocalStorageProvider.get());
    injectAppReviewManager(instance, appReviewManagerProvider.get());
    injectMarketingActivationAnalytics(instance, marketingActivationAnalyticsProvider.get());
    injectAdLoadMonitor(instance, adLoadMonitorProvider.get());
  }

  // Plain field assignment with no null check; the value is stored exactly as given.
  public static void injectAnalytics(TextBookFragment instance, SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRemoteConfig(TextBookFragment instance, FlingRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectTimeBalanceManager(TextBookFragment instance,
      FlingTimeBalanceManager timeBalanceManager) {
    instance.timeBalanceManager = timeBalanceManager;
  }

  public static void injectAdsManager(TextBookFragment instance, FlingPaywallAdsManager adsManager) {
    instance.adsManager = adsManager;
  }

  public static void injectAppLocalStorage(TextBookFragment instance,
      AppLocalStorage appLocalStorage) {
    instance.appLocalStorage = appLocalStorage;
  }

  public static void injectAppReviewManager(TextBookFragment instance,
      AppReviewManager appReviewManager) {
    instance.appReviewManager = appReviewManager;
  }

  public static void injectMarketingActivationAnalytics(TextBookFragment instance,
      MarketingActivationAnalytics marketingActivationAnalytics) {
    instance.marketingActivationAnalytics = marketingActivationAnalytics;
  }

  public static void injectAdLoadMonitor(TextBookFragment instance, AdLoadMonitor adLoadMonitor) {
    instance.adLoadMonitor = adLoadMonitor;
  }
}
