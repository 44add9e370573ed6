/*
 * Fills the analytics field of an OnBoardingAuth object that already exists, using a value taken
 * from a provider stored at construction.
 */
package com.valdarix.fling.feature.on_boarding;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingAuth_MembersInjector implements MembersInjector<OnBoardingAuth> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  public OnBoardingAuth_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OnBoardingAuth> create(
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    return new OnBoardingAuth_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(OnBoardingAuth instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns the field directly, so analytics in OnBoardingAuth cannot be private. Callers that
   * already hold an analytics value can call this without a provider.
   */
  public static void injectAnalytics(OnBoardingAuth instance, SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }
}
