/*
 * Fills the analytics and timeBalanceManager fields of a FreeBalanceWithAdsForTextFragment after
 * the fragment already exists, since it receives them by field rather than by constructor.
 * injectMembers fetches one value from each stored provider and hands it to the matching static
 * setter. The setters can also be called alone to set a single field. They assign the fields
 * directly, so those fields must be reachable from this package.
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
public final class FreeBalanceWithAdsForTextFragment_MembersInjector implements MembersInjector<FreeBalanceWithAdsForTextFragment> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<FlingTimeBalanceManager> timeBalanceManagerProvider;

  public FreeBalanceWithAdsForTextFragment_MembersInjector(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.timeBalanceManagerProvider = timeBalanceManagerProvider;
  }

  public static MembersInjector<FreeBalanceWithAdsForTextFragment> create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider) {
    return new FreeBalanceWithAdsForTextFragment_MembersInjector(analyticsProvider, timeBalanceManagerProvider);
  }

  @Override
  public void injectMembers(FreeBalanceWithAdsForTextFragment instance) {
    // Analytics is set before the time balance manager, and neither setter reads the other field,
    // so the order does not matter.
    injectAnalytics(instance, analyticsProvider.get());
    injectTimeBalanceManager(instance, timeBalanceManagerProvider.get());
  }

  public static void injectAnalytics(FreeBalanceWithAdsForTextFragment instance,
      SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectTimeBalanceManager(FreeBalanceWithAdsForTextFragment instance,
      FlingTimeBalanceManager timeBalanceManager) {
    instance.timeBalanceManager = timeBalanceManager;
  }
}
