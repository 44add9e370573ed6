/*
 * Produces ContinueListeningUseCase objects for Dagger from AppLocalStorage and FlingBookRepo
 * providers. ChapterListUseCase takes the same pair, but in the opposite order.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContinueListeningUseCase_Factory implements Factory<ContinueListeningUseCase> {
  private final Provider<AppLocalStorage> localStorageProvider;

  private final Provider<FlingBookRepo> flingRepoProvider;

  /**
   * Stores both providers unresolved.
   */
  public ContinueListeningUseCase_Factory(Provider<AppLocalStorage> localStorageProvider,
      Provider<FlingBookRepo> flingRepoProvider) {
    this.localStorageProvider = localStorageProvider;
    this.flingRepoProvider = flingRepoProvider;
  }

  @Override
  public ContinueListeningUseCase get() {
    // Local storage is resolved before the repository, matching the constructor's parameter order.
    return newInstance(localStorageProvider.get(), flingRepoProvider.get());
  }

  public static ContinueListeningUseCase_Factory create(
      Provider<AppLocalStorage> localStorageProvider, Provider<FlingBookRepo> flingRepoProvider) {
    return new ContinueListeningUseCase_Factory(localStorageProvider, flingRepoProvider);
  }

  /**
   * Local storage comes first here. Swapping the arguments to ChapterListUseCase's order would not
   * compile, since the two types differ.
   */
  public static ContinueListeningUseCase newInstance(AppLocalStorage localStorage,
      FlingBookRepo flingRepo) {
    return new ContinueListeningUseCase(localStorage, flingRepo);
  }
}
