/*
 * Supplies BookSeriesNextUseCase objects to Dagger, each built from the FlingBookRepo resolved
 * when get() runs.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookSeriesNextUseCase_Factory implements Factory<BookSeriesNextUseCase> {
  /**
   * Stored unresolved, so the repository is requested once per get() call.
   */
  private final Provider<FlingBookRepo> flingRepoProvider;

  public BookSeriesNextUseCase_Factory(Provider<FlingBookRepo> flingRepoProvider) {
    this.flingRepoProvider = flingRepoProvider;
  }

  @Override
  public BookSeriesNextUseCase get() {
    return newInstance(flingRepoProvider.get());
  }

  public static BookSeriesNextUseCase_Factory create(
      Provider<FlingBookRepo> flingRepoProvider) {
    return new BookSeriesNextUseCase_Factory(flingRepoProvider);
  }

  /**
   * Builds the use case directly from a repository already in hand, bypassing the provider.
   */
  public static BookSeriesNextUseCase newInstance(FlingBookRepo flingRepo) {
    return new BookSeriesNextUseCase(flingRepo);
  }
}
