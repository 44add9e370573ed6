/*
 * Builds ChatsViewModel objects from an AppLocalStorage provider and a ChatsUseCase provider.
 * get() reads both at call time and hands them to newInstance, which calls the constructor, so
 * every call produces a new view model. create mirrors the constructor for static wiring.
 */
package com.valdarix.fling.feature.chat.vm;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.feature.chat.usecase.ChatsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatsViewModel_Factory implements Factory<ChatsViewModel> {
  private final Provider<AppLocalStorage> localStorageProvider;

  private final Provider<ChatsUseCase> chatsUseCaseProvider;

  public ChatsViewModel_Factory(Provider<AppLocalStorage> localStorageProvider,
      Provider<ChatsUseCase> chatsUseCaseProvider) {
    this.localStorageProvider = localStorageProvider;
    this.chatsUseCaseProvider = chatsUseCaseProvider;
  }

  @Override
  public ChatsViewModel get() {
    // Storage is resolved before the use case, matching the constructor's parameter order.
    return newInstance(localStorageProvider.get(), chatsUseCaseProvider.get());
  }

  public static ChatsViewModel_Factory create(Provider<AppLocalStorage> localStorageProvider,
      Provider<ChatsUseCase> chatsUseCaseProvider) {
    return new ChatsViewModel_Factory(localStorageProvider, chatsUseCaseProvider);
  }

  public static ChatsViewModel newInstance(AppLocalStorage localStorage, ChatsUseCase chatsUseCase) {
    return new ChatsViewModel(localStorage, chatsUseCase);
  }
}
