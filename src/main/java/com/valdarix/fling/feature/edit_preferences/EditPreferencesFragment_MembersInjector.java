/*
 * Sets the single analytics field of an EditPreferencesFragment. create wraps one provider in an
 * injector. Each injectMembers call takes a value from that provider and passes it to the static
 * injectAnalytics, which assigns the field directly.
 */
package com.valdarix.fling.feature.edit_preferences;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditPreferencesFragment_MembersInjector implements MembersInjector<EditPreferencesFragment> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  public EditPreferencesFragment_MembersInjector(
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<EditPreferencesFragment> create(
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    return new EditPreferencesFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(EditPreferencesFragment instance) {
    // The provider is asked again on every call, so injecting the same fragment twice replaces the
    // field with whatever the provider returns the second time.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(EditPreferencesFragment instance,
      SwissKnifeAnalytics analytics) {
    // This direct assignment needs the field to stay visible within this package. The value is not
    // checked for null.
    instance.analytics = analytics;
  }
}
