/*
 * Injects the lone analytics dependency into a ChatInfoUnlockDialog. injectMembers takes one value
 * from the provider and passes it to injectAnalytics, which assigns the dialog's field directly.
 */
package com.valdarix.fling.feature.chat.ui;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatInfoUnlockDialog_MembersInjector implements MembersInjector<ChatInfoUnlockDialog> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  public ChatInfoUnlockDialog_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ChatInfoUnlockDialog> create(
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    return new ChatInfoUnlockDialog_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ChatInfoUnlockDialog instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(ChatInfoUnlockDialog instance,
      SwissKnifeAnalytics analytics) {
    // Assigns the value as given: null is stored without checks, and a second call replaces the
    // first value.
    instance.analytics = analytics;
  }
}
