/*
 * Builds SoonViewModel objects from three providers for SoonBooksUseCase, BookLikeUseCase and
 * PremiumFlowUseCase. get() resolves each provider and passes the results to newInstance. create()
 * wraps the providers into a factory, and newInstance() builds the view model from values the
 * caller already has.
 */
package com.valdarix.fling.ui.soon;

import com.valdarix.fling.domain.usecase.BookLikeUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.domain.usecase.SoonBooksUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoonViewModel_Factory implements Factory<SoonViewModel> {
  private final Provider<SoonBooksUseCase> soonBooksUseCaseProvider;

  private final Provider<BookLikeUseCase> likeUseCaseProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  public SoonViewModel_Factory(Provider<SoonBooksUseCase> soonBooksUseCaseProvider,
      Provider<BookLikeUseCase> likeUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider) {
    this.soonBooksUseCaseProvider = soonBooksUseCaseProvider;
    this.likeUseCaseProvider = likeUseCaseProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
  }

  @Override
  public SoonViewModel get() {
    // Each call returns a new view model. The providers are queried in constructor order: soon
    // books, then likes, then premium flow.
    return newInstance(soonBooksUseCaseProvider.get(), likeUseCaseProvider.get(), premiumFlowUseCaseProvider.get());
  }

  public static SoonViewModel_Factory create(Provider<SoonBooksUseCase> soonBooksUseCaseProvider,
      Provider<BookLikeUseCase> likeUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider) {
    return new SoonViewModel_Factory(soonBooksUseCaseProvider, likeUseCaseProvider, premiumFlowUseCaseProvider);
  }

  public static SoonViewModel newInstance(SoonBooksUseCase soonBooksUseCase,
      BookLikeUseCase likeUseCase, PremiumFlowUseCase premiumFlowUseCase) {
    // The three parameter types differ, so reordering SoonViewModel's constructor makes this line
    // fail to compile rather than silently swap dependencies.
    return new SoonViewModel(soonBooksUseCase, likeUseCase, premiumFlowUseCase);
  }
}
