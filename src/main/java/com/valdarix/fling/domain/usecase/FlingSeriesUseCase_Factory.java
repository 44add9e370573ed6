/*
 * Builds FlingSeriesUseCase objects from an analytics object, the book repository, a
 * BookmarkUseCase and a CoinTransactionUseCase. The constructor and create keep the four
 * providers. get resolves them in that order and passes them to newInstance, which always calls
 * the constructor, so no FlingSeriesUseCase is reused. Its dependency list and order match
 * JourneyImageUnlockUseCase_Factory's.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlingSeriesUseCase_Factory implements Factory<FlingSeriesUseCase> {
  private final Provider<SwissKnifeAnalytics> analitycsProvider;

  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  private final Provider<CoinTransactionUseCase> coinTransactionUseCaseProvider;

  public FlingSeriesUseCase_Factory(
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
  public FlingSeriesUseCase get() {
    // Analytics is resolved before the repository and the two use cases; because Java evaluates
    // arguments left to right, any side effects of the providers happen in this order.
    return newInstance(
        analitycsProvider.get(),
        flingRepoProvider.get(),
        bookmarkUseCaseProvider.get(),
        coinTransactionUseCaseProvider.get());
  }

  public static FlingSeriesUseCase_Factory create(
      Provider<SwissKnifeAnalytics> analitycsProvider,
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<CoinTransactionUseCase> coinTransactionUseCaseProvider) {
    return new FlingSeriesUseCase_Factory(
        analitycsProvider,
        flingRepoProvider,
        bookmarkUseCaseProvider,
        coinTransactionUseCaseProvider);
  }

  /**
   * Static constructor path used without providers; parameter positions match the
   * FlingSeriesUseCase constructor exactly.
   */
  public static FlingSeriesUseCase newInstance(
      SwissKnifeAnalytics analytics,
      FlingBookRepo repo,
      BookmarkUseCase buc,
      CoinTransactionUseCase ctuc) {
    return new FlingSeriesUseCase(analytics, repo, buc, ctuc);
  }
}
