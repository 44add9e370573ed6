/*
 * Builds ChatManager objects for Dagger. The factory holds providers for the ChatsUseCase and
 * SoundManager dependencies, and each get() takes one value from each provider and passes both to
 * the ChatManager constructor. create wraps the providers, while newInstance builds straight from
 * values the caller already has.
 */
package com.valdarix.fling.feature.chat;

import com.valdarix.fling.feature.chat.usecase.ChatsUseCase;
import com.valdarix.fling.feature.sound.SoundManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatManager_Factory implements Factory<ChatManager> {
  private final Provider<ChatsUseCase> chatsUseCaseProvider;

  private final Provider<SoundManager> soundManagerProvider;

  public ChatManager_Factory(Provider<ChatsUseCase> chatsUseCaseProvider,
      Provider<SoundManager> soundManagerProvider) {
    this.chatsUseCaseProvider = chatsUseCaseProvider;
    this.soundManagerProvider = soundManagerProvider;
  }

  @Override
  public ChatManager get() {
    // Both providers are asked again on every call, so whether instances are shared depends on
    // their bindings, not on this factory.
    return newInstance(chatsUseCaseProvider.get(), soundManagerProvider.get());
  }

  public static ChatManager_Factory create(Provider<ChatsUseCase> chatsUseCaseProvider,
      Provider<SoundManager> soundManagerProvider) {
    return new ChatManager_Factory(chatsUseCaseProvider, soundManagerProvider);
  }

  public static ChatManager newInstance(ChatsUseCase chatsUseCase, SoundManager soundManager) {
    return new ChatManager(chatsUseCase, soundManager);
  }
}
