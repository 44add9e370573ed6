/*
 * Supplies TextEpisodeUnlockUsecase instances from three providers: the analytics object, the book
 * repository and the bookmark use case. get resolves them on each call in that order and passes
 * them to newInstance, which constructs a new use case; no instance is cached. The bookmark use
 * case also feeds VoiceSelectUseCase_Factory through its own provider.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextEpisodeUnlockUsecase_Factory implements Factory<TextEpisodeUnlockUsecase> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<FlingBookRepo> flingRepoProvider;

  /**
   * This is a use case dependency, so resolving it may build that use case along with whatever it
   * needs.
   */
  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  public TextEpisodeUnlockUsecase_Factory(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.flingRepoProvider = flingRepoProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
  }

  @Override
  public TextEpisodeUnlockUsecase get() {
    return newInstance(analyticsProvider.get(), flingRepoProvider.get(), bookmarkUseCaseProvider.get());
  }

  public static TextEpisodeUnlockUsecase_Factory create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    return new TextEpisodeUnlockUsecase_Factory(analyticsProvider, flingRepoProvider, bookmarkUseCaseProvider);
  }

  public static TextEpisodeUnlockUsecase newInstance(SwissKnifeAnalytics analytics,
      FlingBookRepo flingRepo, BookmarkUseCase buc) {
    return new TextEpisodeUnlockUsecase(analytics, flingRepo, buc);
  }
}
