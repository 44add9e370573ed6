/*
 * Assigns the analytics field of an existing DeleteChatDialog from a SwissKnifeAnalytics Provider.
 * injectMembers fetches a value and passes it to the static injectAnalytics, which other injection
 * code can also call to set the field directly.
 */
package com.valdarix.fling.feature.chat.ui;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteChatDialog_MembersInjector implements MembersInjector<DeleteChatDialog> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  public DeleteChatDialog_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DeleteChatDialog> create(
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    return new DeleteChatDialog_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(DeleteChatDialog instance) {
    // Each dialog triggers a fresh get(), so sharing depends on the provider's scope.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(DeleteChatDialog instance, SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }
}
