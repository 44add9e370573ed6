/*
 * Creates RecommendationAfterBookViewModel objects for Dagger from four providers: the
 * recommendation, like, premium-flow and time-balance use cases. The providers are kept in fields
 * and read only inside get(), which resolves all four and forwards them to newInstance.
 * newInstance in turn just invokes the constructor, so every get() yields a separate view model.
 */
package com.valdarix.fling.feature.recommendations_after_book;

import com.valdarix.fling.domain.usecase.BookLikeUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.domain.usecase.RecommendAfterBookUseCase;
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendationAfterBookViewModel_Factory implements Factory<RecommendationAfterBookViewModel> {
  private final Provider<RecommendAfterBookUseCase> recommendAfterBookUseCaseProvider;

  private final Provider<BookLikeUseCase> bookLikeUseCaseProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  private final Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider;

  /**
   * The providers are stored unresolved, so creating the factory does not create any use case.
   */
  public RecommendationAfterBookViewModel_Factory(
      Provider<RecommendAfterBookUseCase> recommendAfterBookUseCaseProvider,
      Provider<BookLikeUseCase> bookLikeUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider) {
    this.recommendAfterBookUseCaseProvider = recommendAfterBookUseCaseProvider;
    this.bookLikeUseCaseProvider = bookLikeUseCaseProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
    this.timeBalanceTransactionUseCaseProvider = timeBalanceTransactionUseCaseProvider;
  }

  @Override
  public RecommendationAfterBookViewModel get() {
    // The use cases are fetched in constructor order, recommendation first and time balance last,
    // each time a view model is requested.
    return newInstance(recommendAfterBookUseCaseProvider.get(), bookLikeUseCaseProvider.get(), premiumFlowUseCaseProvider.get(), timeBalanceTransactionUseCaseProvider.get());
  }

  public static RecommendationAfterBookViewModel_Factory create(
      Provider<RecommendAfterBookUseCase> recommendAfterBookUseCaseProvider,
      Provider<BookLikeUseCase> bookLikeUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider) {
    return new RecommendationAfterBookViewModel_Factory(recommendAfterBookUseCaseProvider, bookLikeUseCaseProvider, premiumFlowUseCaseProvider, timeBalanceTransactionUseCaseProvider);
  }

  /**
   * This can be called with hand-built use cases, with no providers involved. The argument order
   * must stay identical to the view model constructor.
   */
  public static RecommendationAfterBookViewModel newInstance(
      RecommendAfterBookUseCase recommendAfterBookUseCase, BookLikeUseCase bookLikeUseCase,
      PremiumFlowUseCase premiumFlowUseCase,
      TimeBalanceTransactionUseCase timeBalanceTransactionUseCase) {
    return new RecommendationAfterBookViewModel(recommendAfterBookUseCase, bookLikeUseCase, premiumFlowUseCase, timeBalanceTransactionUseCase);
  }
}
