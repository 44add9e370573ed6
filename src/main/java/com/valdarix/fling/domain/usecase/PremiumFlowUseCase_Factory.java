/*
 * Supplies PremiumFlowUseCase instances to the Dagger graph from a user profile repository
 * provider and a remote config provider. Callers either wrap the providers once with create and
 * then call get for each instance, or call newInstance when the dependencies are already in hand.
 * get holds no cache, so each call constructs a new use case.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PremiumFlowUseCase_Factory implements Factory<PremiumFlowUseCase> {
  private final Provider<FlingUserProfileRepo> flingUserProfileRepoProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  public PremiumFlowUseCase_Factory(Provider<FlingUserProfileRepo> flingUserProfileRepoProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    this.flingUserProfileRepoProvider = flingUserProfileRepoProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public PremiumFlowUseCase get() {
    // The providers are queried here, at each call, in parameter order.
    return newInstance(flingUserProfileRepoProvider.get(), remoteConfigProvider.get());
  }

  public static PremiumFlowUseCase_Factory create(
      Provider<FlingUserProfileRepo> flingUserProfileRepoProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    return new PremiumFlowUseCase_Factory(flingUserProfileRepoProvider, remoteConfigProvider);
  }

  public static PremiumFlowUseCase newInstance(FlingUserProfileRepo flingUserProfileRepo,
      FlingRemoteConfig remoteConfig) {
    return new PremiumFlowUseCase(flingUserProfileRepo, remoteConfig);
  }
}
