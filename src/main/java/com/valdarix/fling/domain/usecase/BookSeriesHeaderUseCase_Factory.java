/*
 * Supplies BookSeriesHeaderUseCase objects to Dagger. Each one is built from the FlingBookRepo
 * that the single provider returns when get() is called.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookSeriesHeaderUseCase_Factory implements Factory<BookSeriesHeaderUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  public BookSeriesHeaderUseCase_Factory(Provider<FlingBookRepo> flingRepoProvider) {
    this.flingRepoProvider = flingRepoProvider;
  }

  @Override
  public BookSeriesHeaderUseCase get() {
    // Returns a new use case per call. The repository is shared only if its provider returns the
    // same instance.
    return newInstance(flingRepoProvider.get());
  }

  public static BookSeriesHeaderUseCase_Factory create(
      Provider<FlingBookRepo> flingRepoProvider) {
    return new BookSeriesHeaderUseCase_Factory(flingRepoProvider);
  }

  public static BookSeriesHeaderUseCase newInstance(FlingBookRepo flingRepo) {
    return new BookSeriesHeaderUseCase(flingRepo);
  }
}
