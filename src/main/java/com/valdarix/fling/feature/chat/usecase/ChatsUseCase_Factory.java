/*
 * Builds ChatsUseCase instances from a FlingChatRepo Provider. get() pulls a repository on each
 * call and passes it to newInstance, which calls the constructor, so every get() yields a new use
 * case. newInstance can also be called directly when a repository is already in hand.
 */
package com.valdarix.fling.feature.chat.usecase;

import com.valdarix.fling.repository.FlingChatRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatsUseCase_Factory implements Factory<ChatsUseCase> {
  private final Provider<FlingChatRepo> flingRepoProvider;

  public ChatsUseCase_Factory(Provider<FlingChatRepo> flingRepoProvider) {
    this.flingRepoProvider = flingRepoProvider;
  }

  @Override
  public ChatsUseCase get() {
    return newInstance(flingRepoProvider.get());
  }

  public static ChatsUseCase_Factory create(Provider<FlingChatRepo> flingRepoProvider) {
    return new ChatsUseCase_Factory(flingRepoProvider);
  }

  public static ChatsUseCase newInstance(FlingChatRepo flingRepo) {
    return new ChatsUseCase(flingRepo);
  }
}
