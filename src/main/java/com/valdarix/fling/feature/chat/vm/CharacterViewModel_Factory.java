/*
 * Creates CharacterViewModel objects from five Providers: a book repository, the crystal flow and
 * collection-with-selected use cases, the chats use case and an Android Context. It holds
 * providers rather than values, so each get() resolves its dependencies at that moment and builds
 * a new view model through newInstance. The static create mirrors the constructor. newInstance
 * lets callers that already hold the dependencies skip the providers.
 */
package com.valdarix.fling.feature.chat.vm;

import android.content.Context;

import com.valdarix.fling.domain.usecase.CollectionWithSelectedUseCase;
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase;
import com.valdarix.fling.feature.chat.usecase.ChatsUseCase;
import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CharacterViewModel_Factory implements Factory<CharacterViewModel> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider;

  private final Provider<CollectionWithSelectedUseCase> collectionWithSelectedUseCaseProvider;

  private final Provider<ChatsUseCase> chatsUseCaseProvider;

  /**
   * Which Context arrives here is decided by the binding that supplies this provider, not by this
   * class.
   */
  private final Provider<Context> contextProvider;

  public CharacterViewModel_Factory(Provider<FlingBookRepo> flingRepoProvider,
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<CollectionWithSelectedUseCase> collectionWithSelectedUseCaseProvider,
      Provider<ChatsUseCase> chatsUseCaseProvider, Provider<Context> contextProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.crystalFlowUseCaseProvider = crystalFlowUseCaseProvider;
    this.collectionWithSelectedUseCaseProvider = collectionWithSelectedUseCaseProvider;
    this.chatsUseCaseProvider = chatsUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CharacterViewModel get() {
    // Arguments follow the CharacterViewModel constructor order, and all five types differ, so a
    // mismatch fails to compile rather than passing a wrong object. If a provider throws, creation
    // stops before any view model exists.
    return newInstance(flingRepoProvider.get(), crystalFlowUseCaseProvider.get(), collectionWithSelectedUseCaseProvider.get(), chatsUseCaseProvider.get(), contextProvider.get());
  }

  public static CharacterViewModel_Factory create(Provider<FlingBookRepo> flingRepoProvider,
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<CollectionWithSelectedUseCase> collectionWithSelectedUseCaseProvider,
      Provider<ChatsUseCase> chatsUseCaseProvider, Provider<Context> contextProvider) {
    return new CharacterViewModel_Factory(flingRepoProvider, crystalFlowUseCaseProvider, collectionWithSelectedUseCaseProvider, chatsUseCaseProvider, contextProvider);
  }

  public static CharacterViewModel newInstance(FlingBookRepo flingRepo,
      CrystalFlowUseCase crystalFlowUseCase,
      CollectionWithSelectedUseCase collectionWithSelectedUseCase, ChatsUseCase chatsUseCase,
      Context context) {
    return new CharacterViewModel(flingRepo, crystalFlowUseCase, collectionWithSelectedUseCase, chatsUseCase, context);
  }
}
