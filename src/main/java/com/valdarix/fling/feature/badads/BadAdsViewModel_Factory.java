/*
 * Builds BadAdsViewModel objects for Dagger from a SwissKnifeAnalytics and an AppLocalStorage. The
 * constructor and create() only keep the two providers. get() resolves both on every call and
 * forwards them, analytics first, to newInstance.
 */
package com.valdarix.fling.feature.badads;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.data.AppLocalStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadAdsViewModel_Factory implements Factory<BadAdsViewModel> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  public BadAdsViewModel_Factory(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<AppLocalStorage> localStorageProvider) {
    this.analyticsProvider = analyticsProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public BadAdsViewModel get() {
    return newInstance(analyticsProvider.get(), localStorageProvider.get());
  }

  public static BadAdsViewModel_Factory create(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<AppLocalStorage> localStorageProvider) {
    return new BadAdsViewModel_Factory(analyticsProvider, localStorageProvider);
  }

  /**
   * Parameter order follows the BadAdsViewModel constructor; callers with ready instances can use
   * this without providers.
   */
  public static BadAdsViewModel newInstance(SwissKnifeAnalytics analytics,
      AppLocalStorage localStorage) {
    return new BadAdsViewModel(analytics, localStorage);
  }
}
