/*
 * Produces ChapterListUseCase objects for Dagger from a FlingBookRepo provider and an
 * AppLocalStorage provider, both resolved only when get() runs.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChapterListUseCase_Factory implements Factory<ChapterListUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  /**
   * Keeps both providers without calling them.
   */
  public ChapterListUseCase_Factory(Provider<FlingBookRepo> flingRepoProvider,
      Provider<AppLocalStorage> localStorageProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public ChapterListUseCase get() {
    // The book repository is requested first, then local storage, and a new use case is returned
    // each time.
    return newInstance(flingRepoProvider.get(), localStorageProvider.get());
  }

  public static ChapterListUseCase_Factory create(Provider<FlingBookRepo> flingRepoProvider,
      Provider<AppLocalStorage> localStorageProvider) {
    return new ChapterListUseCase_Factory(flingRepoProvider, localStorageProvider);
  }

  /**
   * The same construction get() uses, available to callers that already hold both dependencies.
   */
  public static ChapterListUseCase newInstance(FlingBookRepo flingRepo,
      AppLocalStorage localStorage) {
    return new ChapterListUseCase(flingRepo, localStorage);
  }
}
