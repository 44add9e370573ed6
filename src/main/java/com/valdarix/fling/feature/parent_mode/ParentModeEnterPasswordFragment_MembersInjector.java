/*
 * Fills the analytics field of an existing ParentModeEnterPasswordFragment, using a value taken
 * from a provider kept since construction.
 */
package com.valdarix.fling.feature.parent_mode;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParentModeEnterPasswordFragment_MembersInjector implements MembersInjector<ParentModeEnterPasswordFragment> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  public ParentModeEnterPasswordFragment_MembersInjector(
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ParentModeEnterPasswordFragment> create(
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    return new ParentModeEnterPasswordFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ParentModeEnterPasswordFragment instance) {
    // Each call asks the provider again, so a second injection of the same fragment replaces the
    // field with the new get result.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns the field directly, so analytics in the fragment cannot be private. Callers that
   * already hold an analytics value can call this without a provider.
   */
  public static void injectAnalytics(ParentModeEnterPasswordFragment instance,
      SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }
}
