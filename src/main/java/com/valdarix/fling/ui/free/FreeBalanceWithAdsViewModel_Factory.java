/*
 * Builds FreeBalanceWithAdsViewModel objects from five providers: time balance flow, ad status,
 * remote config, balance transactions and premium flow. create and the constructor only store the
 * providers. get() pulls a value from each provider in order and hands them to newInstance, which
 * calls the view model constructor. Nothing is cached, so any sharing of view models is up to the
 * caller or the binding's scope.
 */
package com.valdarix.fling.ui.free;

import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.usecase.AdStatusUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.domain.usecase.TimeBalanceFlowUseCase;
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FreeBalanceWithAdsViewModel_Factory implements Factory<FreeBalanceWithAdsViewModel> {
  // The stored providers are called anew on each get(), so their scoping decides whether two view
  // models share the same use case instances.
  private final Provider<TimeBalanceFlowUseCase> timeBalanceFlowUseCaseProvider;

  private final Provider<AdStatusUseCase> adStatusUseCaseProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  public FreeBalanceWithAdsViewModel_Factory(
      Provider<TimeBalanceFlowUseCase> timeBalanceFlowUseCaseProvider,
      Provider<AdStatusUseCase> adStatusUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider) {
    this.timeBalanceFlowUseCaseProvider = timeBalanceFlowUseCaseProvider;
    this.adStatusUseCaseProvider = adStatusUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.timeBalanceTransactionUseCaseProvider = timeBalanceTransactionUseCaseProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
  }

  @Override
  public FreeBalanceWithAdsViewModel get() {
    // The argument order must match newInstance, which in turn must match the view model
    // constructor. All five parameter types differ, so a mismatched order fails to compile rather
    // than wiring the wrong dependency.
    return newInstance(timeBalanceFlowUseCaseProvider.get(), adStatusUseCaseProvider.get(), remoteConfigProvider.get(), timeBalanceTransactionUseCaseProvider.get(), premiumFlowUseCaseProvider.get());
  }

  public static FreeBalanceWithAdsViewModel_Factory create(
      Provider<TimeBalanceFlowUseCase> timeBalanceFlowUseCaseProvider,
      Provider<AdStatusUseCase> adStatusUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider) {
    return new FreeBalanceWithAdsViewModel_Factory(timeBalanceFlowUseCaseProvider, adStatusUseCaseProvider, remoteConfigProvider, timeBalanceTransactionUseCaseProvider, premiumFlowUseCaseProvider);
  }

  // Builds a view model from ready values without going through the providers. The caller owns the
  // returned instance and any reuse of it.
  public static FreeBalanceWithAdsViewModel newInstance(
      TimeBalanceFlowUseCase timeBalanceFlowUseCase, AdStatusUseCase adStatusUseCase,
      FlingRemoteConfig remoteConfig, TimeBalanceTransactionUseCase timeBalanceTransactionUseCase,
      PremiumFlowUseCase premiumFlowUseCase) {
    return new FreeBalanceWithAdsViewModel(timeBalanceFlowUseCase, adStatusUseCase, remoteConfig, timeBalanceTransactionUseCase, premiumFlowUseCase);
  }
}
