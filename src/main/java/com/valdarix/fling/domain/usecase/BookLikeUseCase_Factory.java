/*
 * Creates BookLikeUseCase objects for Dagger, passing in a FlingBookmarkRepo and a
 * BookmarkUseCase, each resolved from its provider.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookmarkRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookLikeUseCase_Factory implements Factory<BookLikeUseCase> {
  private final Provider<FlingBookmarkRepo> bookmarkRepoProvider;

  /**
   * BookmarkUseCase is itself built from a FlingBookmarkRepo, so this use case reaches that
   * repository both directly and through the bookmark use case. Whether the two are the same
   * instance depends on how the repository is bound.
   */
  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  public BookLikeUseCase_Factory(Provider<FlingBookmarkRepo> bookmarkRepoProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    this.bookmarkRepoProvider = bookmarkRepoProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
  }

  @Override
  public BookLikeUseCase get() {
    // The repository is resolved before the bookmark use case.
    return newInstance(bookmarkRepoProvider.get(), bookmarkUseCaseProvider.get());
  }

  public static BookLikeUseCase_Factory create(Provider<FlingBookmarkRepo> bookmarkRepoProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    return new BookLikeUseCase_Factory(bookmarkRepoProvider, bookmarkUseCaseProvider);
  }

  public static BookLikeUseCase newInstance(FlingBookmarkRepo bookmarkRepo,
      BookmarkUseCase bookmarkUseCase) {
    return new BookLikeUseCase(bookmarkRepo, bookmarkUseCase);
  }
}
