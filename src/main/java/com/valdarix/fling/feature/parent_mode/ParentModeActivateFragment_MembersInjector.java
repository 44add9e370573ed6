/*
 * Fills the analytics field of an existing ParentModeActivateFragment from a provider stored at
 * construction.
 */
package com.valdarix.fling.feature.parent_mode;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParentModeActivateFragment_MembersInjector implements MembersInjector<ParentModeActivateFragment> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  public ParentModeActivateFragment_MembersInjector(
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ParentModeActivateFragment> create(
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    return new ParentModeActivateFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ParentModeActivateFragment instance) {
    // Each call asks the provider again, so injecting the same fragment twice overwrites the field
    // with whatever the second get returns.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns the field directly, which needs analytics to be non-private. It also serves callers
   * that already hold a value.
   */
  public static void injectAnalytics(ParentModeActivateFragment instance,
      SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }
}
