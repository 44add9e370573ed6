/*
 * Creates EpisodeVoicesIseCase objects from a book repository and a PremiumFlowUseCase. get
 * resolves the repository first, then the premium flow use case, and hands both to newInstance.
 * The download state and episode download factories receive this type through their own providers.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodeVoicesIseCase_Factory implements Factory<EpisodeVoicesIseCase> {
  private final Provider<FlingBookRepo> bookRepoProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  public EpisodeVoicesIseCase_Factory(
      Provider<FlingBookRepo> bookRepoProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider) {
    this.bookRepoProvider = bookRepoProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
  }

  @Override
  public EpisodeVoicesIseCase get() {
    // Each call resolves both providers again and returns a new instance; no value is kept between
    // calls.
    return newInstance(bookRepoProvider.get(), premiumFlowUseCaseProvider.get());
  }

  public static EpisodeVoicesIseCase_Factory create(
      Provider<FlingBookRepo> bookRepoProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider) {
    return new EpisodeVoicesIseCase_Factory(bookRepoProvider, premiumFlowUseCaseProvider);
  }

  public static EpisodeVoicesIseCase newInstance(FlingBookRepo repo, PremiumFlowUseCase pfuc) {
    return new EpisodeVoicesIseCase(repo, pfuc);
  }
}
