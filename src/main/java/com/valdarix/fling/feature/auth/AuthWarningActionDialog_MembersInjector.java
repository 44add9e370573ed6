/*
 * Fills the analytics field of an AuthWarningActionDialog that already exists, since Dagger does
 * not construct the dialog here. injectMembers pulls a SwissKnifeAnalytics from the provider on
 * each call and routes it through the static injectAnalytics.
 */
package com.valdarix.fling.feature.auth;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthWarningActionDialog_MembersInjector implements MembersInjector<AuthWarningActionDialog> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  public AuthWarningActionDialog_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AuthWarningActionDialog> create(
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    return new AuthWarningActionDialog_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(AuthWarningActionDialog instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the field directly, so analytics must be visible from this package; any earlier value
   * is overwritten.
   */
  public static void injectAnalytics(AuthWarningActionDialog instance,
      SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }
}
