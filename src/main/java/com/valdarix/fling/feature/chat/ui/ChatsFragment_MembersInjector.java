/*
 * Sets four fields on an already constructed ChatsFragment: analytics, remote config, time balance
 * manager and chat manager. The constructor, or create, stores one Provider per dependency.
 * injectMembers asks each provider for a value and hands it to the matching static inject method,
 * which assigns the field directly. The static methods are public, so other injection code can set
 * a single field without building this class. Because each assignment is a direct field write,
 * those fields must be visible from this package.
 */
package com.valdarix.fling.feature.chat.ui;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager;
import com.valdarix.fling.feature.chat.ChatManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatsFragment_MembersInjector implements MembersInjector<ChatsFragment> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<FlingTimeBalanceManager> timeBalanceManagerProvider;

  private final Provider<ChatManager> chatManagerProvider;

  public ChatsFragment_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider,
      Provider<ChatManager> chatManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.timeBalanceManagerProvider = timeBalanceManagerProvider;
    this.chatManagerProvider = chatManagerProvider;
  }

  /**
   * Static counterpart of the constructor that returns the injector typed as
   * MembersInjector<ChatsFragment>.
   */
  public static MembersInjector<ChatsFragment> create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider,
      Provider<ChatManager> chatManagerProvider) {
    return new ChatsFragment_MembersInjector(analyticsProvider, remoteConfigProvider, timeBalanceManagerProvider, chatManagerProvider);
  }

  @Override
  public void injectMembers(ChatsFragment instance) {
    // Fields are set in order: analytics, remote config, time balance, then chat manager. If a
    // provider throws, the sequence stops and the later fields stay unset.
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectTimeBalanceManager(instance, timeBalanceManagerProvider.get());
    injectChatManager(instance, chatManagerProvider.get());
  }

  public static void injectAnalytics(ChatsFragment instance, SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRemoteConfig(ChatsFragment instance,
      FlingRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectTimeBalanceManager(ChatsFragment instance,
      FlingTimeBalanceManager timeBalanceManager) {
    instance.timeBalanceManager = timeBalanceManager;
  }

  public static void injectChatManager(ChatsFragment instance, ChatManager chatManager) {
    instance.chatManager = chatManager;
  }
}
