/*
 * Builds GiftControlViewModel objects for Dagger. The four Provider fields are captured once at
 * construction, and each get() call pulls a value from every provider and passes them to the
 * view-model constructor. The static create method builds the factory itself, and newInstance
 * builds the view model directly from objects that are already resolved.
 */
package com.valdarix.fling.feature.gifts.vm;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.feature.gifts.GiftManager;
import com.valdarix.fling.ui.book.helper.ContentUnlocker;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftControlViewModel_Factory implements Factory<GiftControlViewModel> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  private final Provider<ContentUnlocker> contentUnlockerProvider;

  private final Provider<GiftManager> giftManagerProvider;

  public GiftControlViewModel_Factory(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<ContentUnlocker> contentUnlockerProvider,
      Provider<GiftManager> giftManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.localStorageProvider = localStorageProvider;
    this.contentUnlockerProvider = contentUnlockerProvider;
    this.giftManagerProvider = giftManagerProvider;
  }

  @Override
  public GiftControlViewModel get() {
    // Providers are queried in constructor-parameter order. Each call asks every provider again,
    // so whether dependencies are shared depends only on how those bindings are scoped.
    return newInstance(analyticsProvider.get(), localStorageProvider.get(), contentUnlockerProvider.get(), giftManagerProvider.get());
  }

  public static GiftControlViewModel_Factory create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<ContentUnlocker> contentUnlockerProvider,
      Provider<GiftManager> giftManagerProvider) {
    return new GiftControlViewModel_Factory(analyticsProvider, localStorageProvider, contentUnlockerProvider, giftManagerProvider);
  }

  // Bypasses the providers entirely, so the caller must supply all four dependencies itself.
  public static GiftControlViewModel newInstance(SwissKnifeAnalytics analytics,
      AppLocalStorage appLocalStorage, ContentUnlocker contentUnlocker, GiftManager giftManager) {
    return new GiftControlViewModel(analytics, appLocalStorage, contentUnlocker, giftManager);
  }
}
