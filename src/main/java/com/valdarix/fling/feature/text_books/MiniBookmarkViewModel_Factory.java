/*
 * Supplies MiniBookmarkViewModel instances through Dagger's Factory interface, built from the book
 * repository plus the time-balance, premium-flow and download-state use cases. The four Providers
 * are stored at construction and resolved only in get(). get() forwards the resolved values to
 * newInstance, which calls the constructor, so each request gives a new view model.
 */
package com.valdarix.fling.feature.text_books;

import com.valdarix.fling.domain.usecase.DownloadStateUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase;
import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiniBookmarkViewModel_Factory implements Factory<MiniBookmarkViewModel> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  private final Provider<DownloadStateUseCase> downloadStateUseCaseProvider;

  /**
   * Only assigns the providers, so building the factory triggers no repository or use-case
   * creation.
   */
  public MiniBookmarkViewModel_Factory(Provider<FlingBookRepo> flingRepoProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<DownloadStateUseCase> downloadStateUseCaseProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.timeBalanceTransactionUseCaseProvider = timeBalanceTransactionUseCaseProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
    this.downloadStateUseCaseProvider = downloadStateUseCaseProvider;
  }

  @Override
  public MiniBookmarkViewModel get() {
    // The repository is resolved first, then the three use cases, in the same order as the view
    // model constructor.
    return newInstance(flingRepoProvider.get(), timeBalanceTransactionUseCaseProvider.get(), premiumFlowUseCaseProvider.get(), downloadStateUseCaseProvider.get());
  }

  public static MiniBookmarkViewModel_Factory create(Provider<FlingBookRepo> flingRepoProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<DownloadStateUseCase> downloadStateUseCaseProvider) {
    return new MiniBookmarkViewModel_Factory(flingRepoProvider, timeBalanceTransactionUseCaseProvider, premiumFlowUseCaseProvider, downloadStateUseCaseProvider);
  }

  /**
   * This bypasses providers entirely; the four arguments go straight to the constructor in the
   * order declared here.
   */
  public static MiniBookmarkViewModel newInstance(FlingBookRepo flingRepo,
      TimeBalanceTransactionUseCase timeBalanceTransactionUseCase,
      PremiumFlowUseCase premiumFlowUseCase, DownloadStateUseCase downloadStateUseCase) {
    return new MiniBookmarkViewModel(flingRepo, timeBalanceTransactionUseCase, premiumFlowUseCase, downloadStateUseCase);
  }
}
