/*
 * Supplies ProfileRewardsFlowUseCase instances that depend only on the user profile repository.
 * create wraps the provider, and get resolves it on every call and hands it to newInstance, which
 * builds a fresh use case each time.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRewardsFlowUseCase_Factory implements Factory<ProfileRewardsFlowUseCase> {
  private final Provider<FlingUserProfileRepo> flingUserProfileRepoProvider;

  public ProfileRewardsFlowUseCase_Factory(
      Provider<FlingUserProfileRepo> flingUserProfileRepoProvider) {
    this.flingUserProfileRepoProvider = flingUserProfileRepoProvider;
  }

  @Override
  public ProfileRewardsFlowUseCase get() {
    // The provider is resolved on each call, so whether use cases share one repository depends on
    // how that provider is scoped.
    return newInstance(flingUserProfileRepoProvider.get());
  }

  public static ProfileRewardsFlowUseCase_Factory create(
      Provider<FlingUserProfileRepo> flingUserProfileRepoProvider) {
    return new ProfileRewardsFlowUseCase_Factory(flingUserProfileRepoProvider);
  }

  public static ProfileRewardsFlowUseCase newInstance(FlingUserProfileRepo flingUserProfileRepo) {
    return new ProfileRewardsFlowUseCase(flingUserProfileRepo);
  }
}
