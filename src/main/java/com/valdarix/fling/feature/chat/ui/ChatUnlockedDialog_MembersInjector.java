/*
 * Fills the analytics field of an already built ChatUnlockedDialog. Each time injectMembers runs
 * it takes a SwissKnifeAnalytics from the stored Provider and passes it to the static
 * injectAnalytics. That method assigns the field directly and can also be called alone.
 */
package com.valdarix.fling.feature.chat.ui;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatUnlockedDialog_MembersInjector implements MembersInjector<ChatUnlockedDialog> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  public ChatUnlockedDialog_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ChatUnlockedDialog> create(
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    return new ChatUnlockedDialog_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ChatUnlockedDialog instance) {
    // get() runs on every injection, so the provider's scope decides whether dialogs share one
    // analytics object.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(ChatUnlockedDialog instance, SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }
}
