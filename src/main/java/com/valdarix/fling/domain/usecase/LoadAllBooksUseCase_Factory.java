/*
 * Creates LoadAllBooksUseCase objects around the book repository, fetched from its provider at
 * every get and forwarded to newInstance.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadAllBooksUseCase_Factory implements Factory<LoadAllBooksUseCase> {
  private final Provider<FlingBookRepo> bookRepoProvider;

  /**
   * Stores the provider only; the repository isn't requested until get.
   */
  public LoadAllBooksUseCase_Factory(Provider<FlingBookRepo> bookRepoProvider) {
    this.bookRepoProvider = bookRepoProvider;
  }

  @Override
  public LoadAllBooksUseCase get() {
    return newInstance(bookRepoProvider.get());
  }

  public static LoadAllBooksUseCase_Factory create(
      Provider<FlingBookRepo> bookRepoProvider) {
    return new LoadAllBooksUseCase_Factory(bookRepoProvider);
  }

  /**
   * Builds the use case straight from a repository without going through a provider.
   */
  public static LoadAllBooksUseCase newInstance(FlingBookRepo repo) {
    return new LoadAllBooksUseCase(repo);
  }
}
