/*
 * Builds ChatViewModel objects from six Providers: a SavedStateHandle, the crystal and premium
 * flow use cases, local storage, the chats use case and the chat manager. get() resolves every
 * provider at call time and passes the values to newInstance, which calls the constructor, so each
 * call yields a separate view model. The static create mirrors the constructor, and newInstance
 * serves callers that already hold the values.
 */
package com.valdarix.fling.feature.chat.vm;

import androidx.lifecycle.SavedStateHandle;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.feature.chat.ChatManager;
import com.valdarix.fling.feature.chat.usecase.ChatsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  /**
   * The handle is resolved through a provider like the other dependencies, so each get() receives
   * whatever handle the binding supplies at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  private final Provider<ChatsUseCase> chatsUseCaseProvider;

  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  public ChatViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<AppLocalStorage> localStorageProvider, Provider<ChatsUseCase> chatsUseCaseProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.crystalFlowUseCaseProvider = crystalFlowUseCaseProvider;
    this.localStorageProvider = localStorageProvider;
    this.chatsUseCaseProvider = chatsUseCaseProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
  }

  @Override
  public ChatViewModel get() {
    // Arguments follow the ChatViewModel constructor order, and all six types differ, so a
    // mismatch fails to compile rather than passing a wrong object. If any provider throws, no
    // view model is built and the later providers are not read.
    return newInstance(savedStateHandleProvider.get(), crystalFlowUseCaseProvider.get(), localStorageProvider.get(), chatsUseCaseProvider.get(), chatManagerProvider.get(), premiumFlowUseCaseProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<AppLocalStorage> localStorageProvider, Provider<ChatsUseCase> chatsUseCaseProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider) {
    return new ChatViewModel_Factory(savedStateHandleProvider, crystalFlowUseCaseProvider, localStorageProvider, chatsUseCaseProvider, chatManagerProvider, premiumFlowUseCaseProvider);
  }

  public static ChatViewModel newInstance(SavedStateHandle savedStateHandle,
      CrystalFlowUseCase crystalFlowUseCase, AppLocalStorage localStorage,
      ChatsUseCase chatsUseCase, ChatManager chatManager, PremiumFlowUseCase premiumFlowUseCase) {
    return new ChatViewModel(savedStateHandle, crystalFlowUseCase, localStorage, chatsUseCase, chatManager, premiumFlowUseCase);
  }
}
