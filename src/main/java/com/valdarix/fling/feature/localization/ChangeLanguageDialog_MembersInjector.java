/*
 * Fills the analytics field of an existing ChangeLanguageDialog. injectMembers fetches one value
 * from the provider and assigns it through the static injectAnalytics helper, which can also be
 * called with a value that is already resolved.
 */
package com.valdarix.fling.feature.localization;

import com.valdarix.fling.analytics.FlingAnalitycs;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeLanguageDialog_MembersInjector implements MembersInjector<ChangeLanguageDialog> {
  private final Provider<FlingAnalitycs> analyticsProvider;

  public ChangeLanguageDialog_MembersInjector(Provider<FlingAnalitycs> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ChangeLanguageDialog> create(
      Provider<FlingAnalitycs> analyticsProvider) {
    return new ChangeLanguageDialog_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ChangeLanguageDialog instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(ChangeLanguageDialog instance, FlingAnalitycs analytics) {
    // Writes the field directly, so the field cannot be private. It holds its value only after
    // injection has run.
    instance.analytics = analytics;
  }
}
