/*
 * Builds BookSoonViewModel instances for Dagger from three providers that supply the repository
 * and the two use cases. get() asks every provider on each call and passes the results to
 * newInstance, which calls the constructor in the same argument order. create only wraps the
 * providers; nothing is built until get() is called.
 */
package com.valdarix.fling.ui.book;

import com.valdarix.fling.domain.usecase.BookLikeUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookSoonViewModel_Factory implements Factory<BookSoonViewModel> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<BookLikeUseCase> likeUseCaseProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  public BookSoonViewModel_Factory(Provider<FlingBookRepo> flingRepoProvider,
      Provider<BookLikeUseCase> likeUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.likeUseCaseProvider = likeUseCaseProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
  }

  @Override
  public BookSoonViewModel get() {
    // Each call to get() makes a new view model, though the providers may hand back shared
    // dependencies.
    return newInstance(flingRepoProvider.get(), likeUseCaseProvider.get(), premiumFlowUseCaseProvider.get());
  }

  public static BookSoonViewModel_Factory create(Provider<FlingBookRepo> flingRepoProvider,
      Provider<BookLikeUseCase> likeUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider) {
    return new BookSoonViewModel_Factory(flingRepoProvider, likeUseCaseProvider, premiumFlowUseCaseProvider);
  }

  /**
   * Lets callers build the view model from values they already hold, skipping the providers
   * entirely.
   */
  public static BookSoonViewModel newInstance(FlingBookRepo flingRepo,
      BookLikeUseCase likeUseCase, PremiumFlowUseCase premiumFlowUseCase) {
    return new BookSoonViewModel(flingRepo, likeUseCase, premiumFlowUseCase);
  }
}
