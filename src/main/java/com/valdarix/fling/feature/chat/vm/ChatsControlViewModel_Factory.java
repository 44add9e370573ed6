/*
 * Builds ChatsControlViewModel objects from five Providers: analytics, the chats use case, the
 * audio player manager, the chat manager and the content unlocker. Each get() resolves all five at
 * call time and passes them to newInstance, which calls the constructor, so every call returns a
 * new view model. The static create mirrors the constructor, and newInstance serves callers that
 * already hold the dependencies.
 */
package com.valdarix.fling.feature.chat.vm;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.manager.AudioPlayerManager;
import com.valdarix.fling.feature.chat.ChatManager;
import com.valdarix.fling.feature.chat.usecase.ChatsUseCase;
import com.valdarix.fling.ui.book.helper.ContentUnlocker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatsControlViewModel_Factory implements Factory<ChatsControlViewModel> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<ChatsUseCase> chatsUseCaseProvider;

  private final Provider<AudioPlayerManager> audioPlayerManagerProvider;

  private final Provider<ChatManager> chatManagerProvider;

  /**
   * As with the other providers, only a reference is stored here; no ContentUnlocker is obtained
   * until get() runs.
   */
  private final Provider<ContentUnlocker> contentUnlockerProvider;

  public ChatsControlViewModel_Factory(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<ChatsUseCase> chatsUseCaseProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider,
      Provider<ChatManager> chatManagerProvider, Provider<ContentUnlocker> contentUnlockerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.chatsUseCaseProvider = chatsUseCaseProvider;
    this.audioPlayerManagerProvider = audioPlayerManagerProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.contentUnlockerProvider = contentUnlockerProvider;
  }

  @Override
  public ChatsControlViewModel get() {
    // Providers are read in constructor order, and all five types differ, so a wrong order fails
    // to compile instead of passing a wrong object. If a provider throws, creation stops and the
    // remaining providers are never read.
    return newInstance(analyticsProvider.get(), chatsUseCaseProvider.get(), audioPlayerManagerProvider.get(), chatManagerProvider.get(), contentUnlockerProvider.get());
  }

  public static ChatsControlViewModel_Factory create(
      Provider<SwissKnifeAnalytics> analyticsProvider, Provider<ChatsUseCase> chatsUseCaseProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider,
      Provider<ChatManager> chatManagerProvider, Provider<ContentUnlocker> contentUnlockerProvider) {
    return new ChatsControlViewModel_Factory(analyticsProvider, chatsUseCaseProvider, audioPlayerManagerProvider, chatManagerProvider, contentUnlockerProvider);
  }

  public static ChatsControlViewModel newInstance(SwissKnifeAnalytics analytics,
      ChatsUseCase chatsUseCase, AudioPlayerManager audioPlayerManager, ChatManager chatManager,
      ContentUnlocker contentUnlocker) {
    return new ChatsControlViewModel(analytics, chatsUseCase, audioPlayerManager, chatManager, contentUnlocker);
  }
}
