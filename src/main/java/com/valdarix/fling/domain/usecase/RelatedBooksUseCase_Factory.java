/*
 * Supplies RelatedBooksUseCase instances from the book repository and the filtered-books use case.
 * get asks both providers on each call and passes them, repository first, to newInstance, which
 * constructs a new use case each time. create and the constructor only store the providers.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RelatedBooksUseCase_Factory implements Factory<RelatedBooksUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  /**
   * This is a provider of another use case from the same package, resolved only when get runs.
   */
  private final Provider<FilteredBooksUseCase> filteredBooksUseCaseProvider;

  public RelatedBooksUseCase_Factory(Provider<FlingBookRepo> flingRepoProvider,
      Provider<FilteredBooksUseCase> filteredBooksUseCaseProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.filteredBooksUseCaseProvider = filteredBooksUseCaseProvider;
  }

  @Override
  public RelatedBooksUseCase get() {
    return newInstance(flingRepoProvider.get(), filteredBooksUseCaseProvider.get());
  }

  public static RelatedBooksUseCase_Factory create(Provider<FlingBookRepo> flingRepoProvider,
      Provider<FilteredBooksUseCase> filteredBooksUseCaseProvider) {
    return new RelatedBooksUseCase_Factory(flingRepoProvider, filteredBooksUseCaseProvider);
  }

  public static RelatedBooksUseCase newInstance(FlingBookRepo flingRepo,
      FilteredBooksUseCase fbuc) {
    return new RelatedBooksUseCase(flingRepo, fbuc);
  }
}
