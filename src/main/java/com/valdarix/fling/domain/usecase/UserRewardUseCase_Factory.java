/*
 * Supplies UserRewardUseCase instances from four providers: the user profile use case, the coin
 * transaction use case, the time balance transaction use case and remote config. Three of the four
 * inputs are use cases, so each get can start further construction through their providers before
 * this constructor runs. get resolves the providers in that order and hands them to newInstance;
 * nothing is cached.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.domain.manager.FlingRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRewardUseCase_Factory implements Factory<UserRewardUseCase> {
  private final Provider<UserProfileUseCase> userProfileUseCaseProvider;

  /**
   * Despite its name, this field holds the provider for CoinTransactionUseCase, and get passes its
   * result as the second constructor argument.
   */
  private final Provider<CoinTransactionUseCase> crystalTransactionUseCaseProvider;

  private final Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  public UserRewardUseCase_Factory(Provider<UserProfileUseCase> userProfileUseCaseProvider,
      Provider<CoinTransactionUseCase> crystalTransactionUseCaseProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    this.userProfileUseCaseProvider = userProfileUseCaseProvider;
    this.crystalTransactionUseCaseProvider = crystalTransactionUseCaseProvider;
    this.timeBalanceTransactionUseCaseProvider = timeBalanceTransactionUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public UserRewardUseCase get() {
    return newInstance(userProfileUseCaseProvider.get(), crystalTransactionUseCaseProvider.get(), timeBalanceTransactionUseCaseProvider.get(), remoteConfigProvider.get());
  }

  public static UserRewardUseCase_Factory create(
      Provider<UserProfileUseCase> userProfileUseCaseProvider,
      Provider<CoinTransactionUseCase> crystalTransactionUseCaseProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    return new UserRewardUseCase_Factory(userProfileUseCaseProvider, crystalTransactionUseCaseProvider, timeBalanceTransactionUseCaseProvider, remoteConfigProvider);
  }

  /**
   * The parameter order is profile, coin, time balance, config, and get relies on it.
   */
  public static UserRewardUseCase newInstance(UserProfileUseCase upuc,
      CoinTransactionUseCase ctuc, TimeBalanceTransactionUseCase tbtuc,
      FlingRemoteConfig remoteConfig) {
    return new UserRewardUseCase(upuc, ctuc, tbtuc, remoteConfig);
  }
}
