/*
 * Sets ChatFragment's three injected fields, analytics, remote config and the time balance
 * manager, from the providers held here. injectMembers pulls one value per provider and hands it
 * to the matching static setter, which writes the fragment field directly. The same setters also
 * serve callers that already hold a value.
 */
package com.valdarix.fling.feature.chat.ui;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  // Each provider is read only inside injectMembers, once per call.
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<FlingTimeBalanceManager> timeBalanceManagerProvider;

  public ChatFragment_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.timeBalanceManagerProvider = timeBalanceManagerProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider) {
    return new ChatFragment_MembersInjector(analyticsProvider, remoteConfigProvider, timeBalanceManagerProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Order is analytics, remote config, then the time balance manager. If a provider throws, the
    // fields before it are already set.
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectTimeBalanceManager(instance, timeBalanceManagerProvider.get());
  }

  public static void injectAnalytics(ChatFragment instance, SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRemoteConfig(ChatFragment instance, FlingRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectTimeBalanceManager(ChatFragment instance,
      FlingTimeBalanceManager timeBalanceManager) {
    // Plain assignment replaces any value already present.
    instance.timeBalanceManager = timeBalanceManager;
  }
}
