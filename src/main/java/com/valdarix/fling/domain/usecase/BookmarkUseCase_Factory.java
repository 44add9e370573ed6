/*
 * Builds BookmarkUseCase objects for Dagger from a FlingBookmarkRepo provider. Other factories
 * here take providers of this use case, namely those for liking books, completing episodes and
 * unlocking chapters.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookmarkRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkUseCase_Factory implements Factory<BookmarkUseCase> {
  private final Provider<FlingBookmarkRepo> bookmarkRepoProvider;

  public BookmarkUseCase_Factory(Provider<FlingBookmarkRepo> bookmarkRepoProvider) {
    this.bookmarkRepoProvider = bookmarkRepoProvider;
  }

  @Override
  public BookmarkUseCase get() {
    // Resolves the repository on each call and returns a new use case.
    return newInstance(bookmarkRepoProvider.get());
  }

  public static BookmarkUseCase_Factory create(Provider<FlingBookmarkRepo> bookmarkRepoProvider) {
    return new BookmarkUseCase_Factory(bookmarkRepoProvider);
  }

  public static BookmarkUseCase newInstance(FlingBookmarkRepo bookmarkRepo) {
    return new BookmarkUseCase(bookmarkRepo);
  }
}
