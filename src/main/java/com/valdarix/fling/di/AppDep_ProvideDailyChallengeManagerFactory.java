/*
 * Supplies DailyChallengeManager by resolving an AppLocalStorage and a CoinTransactionUseCase from
 * their providers and passing both to AppDep.provideDailyChallengeManager. Nothing is resolved
 * until get() runs, and each call asks both providers again and calls the module method again. A
 * null result from the module method raises a NullPointerException.
 */
package com.valdarix.fling.di;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.DailyChallengeManager;
import com.valdarix.fling.domain.usecase.CoinTransactionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDep_ProvideDailyChallengeManagerFactory implements Factory<DailyChallengeManager> {
  private final AppDep module;

  private final Provider<AppLocalStorage> localStorageProvider;

  /**
   * Supplies the CoinTransactionUseCase, passed to the module as its second argument.
   */
  private final Provider<CoinTransactionUseCase> crystalTransactionUseCaseProvider;

  public AppDep_ProvideDailyChallengeManagerFactory(AppDep module,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<CoinTransactionUseCase> crystalTransactionUseCaseProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
    this.crystalTransactionUseCaseProvider = crystalTransactionUseCaseProvider;
  }

  @Override
  public DailyChallengeManager get() {
    // Arguments are evaluated left to right, so storage is resolved before the use case; if the
    // storage provider throws, the use case provider is never called and no manager is built.
    return provideDailyChallengeManager(module, localStorageProvider.get(), crystalTransactionUseCaseProvider.get());
  }

  public static AppDep_ProvideDailyChallengeManagerFactory create(AppDep module,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<CoinTransactionUseCase> crystalTransactionUseCaseProvider) {
    return new AppDep_ProvideDailyChallengeManagerFactory(module, localStorageProvider, crystalTransactionUseCaseProvider);
  }

  public static DailyChallengeManager provideDailyChallengeManager(AppDep instance,
      AppLocalStorage localStorage, CoinTransactionUseCase crystalTransactionUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideDailyChallengeManager(localStorage, crystalTransactionUseCase));
  }
}
