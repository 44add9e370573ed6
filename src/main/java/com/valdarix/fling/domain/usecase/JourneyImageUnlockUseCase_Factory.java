/*
 * Builds JourneyImageUnlockUseCase objects from the analytics object, the book repository, a
 * BookmarkUseCase and a CoinTransactionUseCase. These are the same four dependencies, in the same
 * order, as in FlingSeriesUseCase_Factory. Providers are stored by the constructor or create and
 * resolved only in get, which forwards the values to newInstance, so every get produces a new use
 * case.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyImageUnlockUseCase_Factory implements Factory<JourneyImageUnlockUseCase> {
  private final Provider<SwissKnifeAnalytics> analitycsProvider;

  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  private final Provider<CoinTransactionUseCase> coinTransactionUseCaseProvider;

  /**
   * Plain field assignment; nothing is checked or resolved, so the dependencies need not exist yet
   * when the factory is built.
   */
  public JourneyImageUnlockUseCase_Factory(
      Provider<SwissKnifeAnalytics> analitycsProvider,
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<CoinTransactionUseCase> coinTransactionUseCaseProvider) {
    this.analitycsProvider = analitycsProvider;
    this.flingRepoProvider = flingRepoProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
    this.coinTransactionUseCaseProvider = coinTransactionUseCaseProvider;
  }

  @Override
  public JourneyImageUnlockUseCase get() {
    // Resolves all four providers on each call, analytics first; a provider that throws stops
    // construction before newInstance runs.
    return newInstance(
        analitycsProvider.get(),
        flingRepoProvider.get(),
        bookmarkUseCaseProvider.get(),
        coinTransactionUseCaseProvider.get());
  }

  public static JourneyImageUnlockUseCase_Factory create(
      Provider<SwissKnifeAnalytics> analitycsProvider,
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<CoinTransactionUseCase> coinTransactionUseCaseProvider) {
    return new JourneyImageUnlockUseCase_Factory(
        analitycsProvider,
        flingRepoProvider,
        bookmarkUseCaseProvider,
        coinTransactionUseCaseProvider);
  }

  /**
   * Direct constructor path for callers with concrete dependencies in hand.
   */
  public static JourneyImageUnlockUseCase newInstance(
      SwissKnifeAnalytics analytics,
      FlingBookRepo repo,
      BookmarkUseCase buc,
      CoinTransactionUseCase ctuc) {
    return new JourneyImageUnlockUseCase(analytics, repo, buc, ctuc);
  }
}
