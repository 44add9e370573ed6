/*
 * Supplies BookmarksUseCase objects to Dagger. They are built from the book repository, not the
 * bookmark repository that BookmarkUseCase uses.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarksUseCase_Factory implements Factory<BookmarksUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  public BookmarksUseCase_Factory(Provider<FlingBookRepo> flingRepoProvider) {
    this.flingRepoProvider = flingRepoProvider;
  }

  @Override
  public BookmarksUseCase get() {
    // The repository is fetched at call time, and each call yields a new use case.
    return newInstance(flingRepoProvider.get());
  }

  public static BookmarksUseCase_Factory create(Provider<FlingBookRepo> flingRepoProvider) {
    return new BookmarksUseCase_Factory(flingRepoProvider);
  }

  public static BookmarksUseCase newInstance(FlingBookRepo flingRepo) {
    return new BookmarksUseCase(flingRepo);
  }
}
