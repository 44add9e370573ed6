/*
 * Builds RewardedReviewViewModel objects for Dagger. The five providers are stored at
 * construction, and each get() resolves them and passes the results to the view model constructor
 * through newInstance. create() is the static way to build the factory. newInstance() lets a
 * caller that already holds all five dependencies build the view model without any provider.
 */
package com.valdarix.fling.ui.review;

import com.valdarix.fling.domain.usecase.CrystalFlowUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.domain.usecase.UserRewardUseCase;
import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.ui.review.usecase.SendReviewUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardedReviewViewModel_Factory implements Factory<RewardedReviewViewModel> {
  /**
   * Supplies the repo that goes first to the view model constructor. It is read only inside get(),
   * never at construction.
   */
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider;

  /**
   * Provides the SendReviewUseCase that fills the third constructor argument, whatever the field's
   * name suggests.
   */
  private final Provider<SendReviewUseCase> saveReviewUseCaseProvider;

  private final Provider<UserRewardUseCase> userRewardUseCaseProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  public RewardedReviewViewModel_Factory(
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<SendReviewUseCase> saveReviewUseCaseProvider,
      Provider<UserRewardUseCase> userRewardUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.crystalFlowUseCaseProvider = crystalFlowUseCaseProvider;
    this.saveReviewUseCaseProvider = saveReviewUseCaseProvider;
    this.userRewardUseCaseProvider = userRewardUseCaseProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
  }

  @Override
  public RewardedReviewViewModel get() {
    // Each call reads every provider left to right and always returns a new view model. Whether
    // the dependencies are shared between view models or fresh for each depends on how each
    // provider is bound.
    return newInstance(flingRepoProvider.get(), crystalFlowUseCaseProvider.get(), saveReviewUseCaseProvider.get(), userRewardUseCaseProvider.get(), premiumFlowUseCaseProvider.get());
  }

  public static RewardedReviewViewModel_Factory create(
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<SendReviewUseCase> saveReviewUseCaseProvider,
      Provider<UserRewardUseCase> userRewardUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider) {
    return new RewardedReviewViewModel_Factory(flingRepoProvider, crystalFlowUseCaseProvider, saveReviewUseCaseProvider, userRewardUseCaseProvider, premiumFlowUseCaseProvider);
  }

  public static RewardedReviewViewModel newInstance(FlingBookRepo flingRepo,
      CrystalFlowUseCase crystalFlowUseCase, SendReviewUseCase saveReviewUseCase,
      UserRewardUseCase userRewardUseCase, PremiumFlowUseCase premiumFlowUseCase) {
    // The five parameter types all differ, so reordering the view model constructor makes this
    // line fail to compile instead of passing values into the wrong slots.
    return new RewardedReviewViewModel(flingRepo, crystalFlowUseCase, saveReviewUseCase, userRewardUseCase, premiumFlowUseCase);
  }
}
