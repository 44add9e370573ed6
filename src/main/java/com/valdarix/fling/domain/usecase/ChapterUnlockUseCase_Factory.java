/*
 * Builds ChapterUnlockUseCase objects for Dagger from five providers: SwissKnifeAnalytics, the
 * book repository, and three use cases for bookmarks, the premium flow and coin transactions. The
 * factory only stores the providers. Each get() resolves all five in that order and passes them
 * through newInstance() to the constructor. So one request for this use case can set off the
 * building of its nested use cases.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChapterUnlockUseCase_Factory implements Factory<ChapterUnlockUseCase> {
  /**
   * Supplies the analytics object. This use case takes SwissKnifeAnalytics, whereas BadAdsUseCase
   * takes FlingAnalitycs.
   */
  private final Provider<SwissKnifeAnalytics> analitycsProvider;

  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  private final Provider<CoinTransactionUseCase> coinTransactionUseCaseProvider;

  public ChapterUnlockUseCase_Factory(Provider<SwissKnifeAnalytics> analitycsProvider,
      Provider<FlingBookRepo> flingRepoProvider, Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<CoinTransactionUseCase> coinTransactionUseCaseProvider) {
    this.analitycsProvider = analitycsProvider;
    this.flingRepoProvider = flingRepoProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
    this.coinTransactionUseCaseProvider = coinTransactionUseCaseProvider;
  }

  @Override
  public ChapterUnlockUseCase get() {
    // Providers are queried left to right. If one throws, construction stops before the later
    // providers are touched.
    return newInstance(analitycsProvider.get(), flingRepoProvider.get(), bookmarkUseCaseProvider.get(), premiumFlowUseCaseProvider.get(), coinTransactionUseCaseProvider.get());
  }

  public static ChapterUnlockUseCase_Factory create(
      Provider<SwissKnifeAnalytics> analitycsProvider, Provider<FlingBookRepo> flingRepoProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<CoinTransactionUseCase> coinTransactionUseCaseProvider) {
    return new ChapterUnlockUseCase_Factory(analitycsProvider, flingRepoProvider, bookmarkUseCaseProvider, premiumFlowUseCaseProvider, coinTransactionUseCaseProvider);
  }

  /**
   * Direct construction path; the five arguments must keep the constructor's order.
   */
  public static ChapterUnlockUseCase newInstance(SwissKnifeAnalytics analitycs,
      FlingBookRepo flingRepo, BookmarkUseCase bookmarkUseCase,
      PremiumFlowUseCase premiumFlowUseCase, CoinTransactionUseCase coinTransactionUseCase) {
    return new ChapterUnlockUseCase(analitycs, flingRepo, bookmarkUseCase, premiumFlowUseCase, coinTransactionUseCase);
  }
}
