/*
 * Creates JourneyImagesUseCase objects from the book repository and a PremiumFlowUseCase, the same
 * pair of dependency types that EpisodeVoicesIseCase_Factory takes. get resolves the repository,
 * then the premium flow use case, and passes both to newInstance.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyImagesUseCase_Factory implements Factory<JourneyImagesUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  public JourneyImagesUseCase_Factory(
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
  }

  @Override
  public JourneyImagesUseCase get() {
    // Nothing is cached: each call fetches both values again and constructs a new
    // JourneyImagesUseCase.
    return newInstance(flingRepoProvider.get(), premiumFlowUseCaseProvider.get());
  }

  public static JourneyImagesUseCase_Factory create(
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider) {
    return new JourneyImagesUseCase_Factory(flingRepoProvider, premiumFlowUseCaseProvider);
  }

  public static JourneyImagesUseCase newInstance(FlingBookRepo repo, PremiumFlowUseCase pfuc) {
    return new JourneyImagesUseCase(repo, pfuc);
  }
}
