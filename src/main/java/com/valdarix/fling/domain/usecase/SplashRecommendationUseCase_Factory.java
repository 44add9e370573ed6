/*
 * Supplies SplashRecommendationUseCase instances from four providers: the special-category use
 * case, remote config, the book repository and the user profile repository. get resolves all four
 * on each call, in that order, and passes them to newInstance, which constructs a new use case;
 * nothing is cached. Because one input is itself a use case with dependencies of its own, getting
 * one of these can set off a chain of further construction before this constructor runs.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashRecommendationUseCase_Factory implements Factory<SplashRecommendationUseCase> {
  /**
   * This provides a use case rather than a repository, so resolving it may itself build that use
   * case and its dependencies.
   */
  private final Provider<SpecialCategoryUseCase> specialCategoryUseCaseProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<FlingUserProfileRepo> flingUserProfileRepoProvider;

  public SplashRecommendationUseCase_Factory(
      Provider<SpecialCategoryUseCase> specialCategoryUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider, Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> flingUserProfileRepoProvider) {
    this.specialCategoryUseCaseProvider = specialCategoryUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.flingRepoProvider = flingRepoProvider;
    this.flingUserProfileRepoProvider = flingUserProfileRepoProvider;
  }

  @Override
  public SplashRecommendationUseCase get() {
    // The order here must match newInstance: use case, config, book repo, profile repo.
    return newInstance(specialCategoryUseCaseProvider.get(), remoteConfigProvider.get(), flingRepoProvider.get(), flingUserProfileRepoProvider.get());
  }

  public static SplashRecommendationUseCase_Factory create(
      Provider<SpecialCategoryUseCase> specialCategoryUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider, Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> flingUserProfileRepoProvider) {
    return new SplashRecommendationUseCase_Factory(specialCategoryUseCaseProvider, remoteConfigProvider, flingRepoProvider, flingUserProfileRepoProvider);
  }

  public static SplashRecommendationUseCase newInstance(SpecialCategoryUseCase scuc,
      FlingRemoteConfig remoteConfig, FlingBookRepo flingRepo,
      FlingUserProfileRepo flingUserProfileRepo) {
    return new SplashRecommendationUseCase(scuc, remoteConfig, flingRepo, flingUserProfileRepo);
  }
}
