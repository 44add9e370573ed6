/*
 * Creates CompleteEpisodeUseCase objects for Dagger from a FlingBookmarkRepo and a
 * BookmarkUseCase, the same pair BookLikeUseCase takes.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookmarkRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteEpisodeUseCase_Factory implements Factory<CompleteEpisodeUseCase> {
  private final Provider<FlingBookmarkRepo> bookmarkRepoProvider;

  /**
   * BookmarkUseCase is itself built from a FlingBookmarkRepo. This use case therefore holds the
   * repository directly and possibly again through the bookmark use case, depending on how the
   * repository is bound.
   */
  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  public CompleteEpisodeUseCase_Factory(Provider<FlingBookmarkRepo> bookmarkRepoProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    this.bookmarkRepoProvider = bookmarkRepoProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
  }

  @Override
  public CompleteEpisodeUseCase get() {
    // The repository is resolved first, then the bookmark use case.
    return newInstance(bookmarkRepoProvider.get(), bookmarkUseCaseProvider.get());
  }

  public static CompleteEpisodeUseCase_Factory create(
      Provider<FlingBookmarkRepo> bookmarkRepoProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    return new CompleteEpisodeUseCase_Factory(bookmarkRepoProvider, bookmarkUseCaseProvider);
  }

  public static CompleteEpisodeUseCase newInstance(FlingBookmarkRepo bookmarkRepo,
      BookmarkUseCase bookmarkUseCase) {
    return new CompleteEpisodeUseCase(bookmarkRepo, bookmarkUseCase);
  }
}
