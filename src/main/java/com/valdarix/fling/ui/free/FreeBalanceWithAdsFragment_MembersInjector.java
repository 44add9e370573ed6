/*
 * Sets the analytics and timeBalanceManager fields of a FreeBalanceWithAdsFragment, using the same
 * steps as the text fragment's injector but for a different fragment type. injectMembers asks each
 * provider for one value per call and passes it to the matching static setter, which writes the
 * field directly. Calling injectMembers again overwrites both fields with fresh provider results.
 */
package com.valdarix.fling.ui.free;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FreeBalanceWithAdsFragment_MembersInjector implements MembersInjector<FreeBalanceWithAdsFragment> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<FlingTimeBalanceManager> timeBalanceManagerProvider;

  public FreeBalanceWithAdsFragment_MembersInjector(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.timeBalanceManagerProvider = timeBalanceManagerProvider;
  }

  public static MembersInjector<FreeBalanceWithAdsFragment> create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider) {
    return new FreeBalanceWithAdsFragment_MembersInjector(analyticsProvider, timeBalanceManagerProvider);
  }

  @Override
  public void injectMembers(FreeBalanceWithAdsFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectTimeBalanceManager(instance, timeBalanceManagerProvider.get());
  }

  public static void injectAnalytics(FreeBalanceWithAdsFragment instance,
      SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }

  // Writes the field with no null check, so a null argument is stored as is.
  public static void injectTimeBalanceManager(FreeBalanceWithAdsFragment instance,
      FlingTimeBalanceManager timeBalanceManager) {
    instance.timeBalanceManager = timeBalanceManager;
  }
}
