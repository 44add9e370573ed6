/*
 * Builds FlingTimeBalanceManager from a Context, TimeBalanceTransactionUseCase,
 * FlingPaywallAdsManager, FlingBonusManager, FlingRemoteConfig and AppLocalStorage, all held as
 * Providers. get() resolves them in constructor order and passes them through newInstance to the
 * constructor. No instance is kept, so each get() creates a new manager.
 * AudioPlayerManager_Factory depends on this type, and this factory depends on
 * FlingPaywallAdsManager, so requests flow in a chain from the audio factory to this factory to
 * the paywall ads factory.
 */
package com.valdarix.fling.domain.manager;

import android.content.Context;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase;
import com.valdarix.fling.feature.wheel.FlingBonusManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlingTimeBalanceManager_Factory implements Factory<FlingTimeBalanceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider;

  /**
   * Supplies the FlingPaywallAdsManager, not FlingAdsManager; if this is a bare
   * FlingPaywallAdsManager_Factory, each get() here also builds a new paywall ads manager with its
   * eight inputs.
   */
  private final Provider<FlingPaywallAdsManager> adsManagerProvider;

  private final Provider<FlingBonusManager> bonusManagerProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  public FlingTimeBalanceManager_Factory(Provider<Context> contextProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider,
      Provider<FlingBonusManager> bonusManagerProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<AppLocalStorage> localStorageProvider) {
    this.contextProvider = contextProvider;
    this.timeBalanceTransactionUseCaseProvider = timeBalanceTransactionUseCaseProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.bonusManagerProvider = bonusManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public FlingTimeBalanceManager get() {
    // Providers are called left to right, so the paywall ads manager is resolved third, before the
    // bonus manager, remote config and storage; a failure there skips those later providers.
    return newInstance(contextProvider.get(), timeBalanceTransactionUseCaseProvider.get(), adsManagerProvider.get(), bonusManagerProvider.get(), remoteConfigProvider.get(), localStorageProvider.get());
  }

  public static FlingTimeBalanceManager_Factory create(Provider<Context> contextProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider,
      Provider<FlingBonusManager> bonusManagerProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<AppLocalStorage> localStorageProvider) {
    return new FlingTimeBalanceManager_Factory(contextProvider, timeBalanceTransactionUseCaseProvider, adsManagerProvider, bonusManagerProvider, remoteConfigProvider, localStorageProvider);
  }

  /**
   * Static construction from ready instances, usable without providers; no argument is
   * null-checked before the FlingTimeBalanceManager constructor runs.
   */
  public static FlingTimeBalanceManager newInstance(Context context,
      TimeBalanceTransactionUseCase timeBalanceTransactionUseCase, FlingPaywallAdsManager adsManager,
      FlingBonusManager bonusManager, FlingRemoteConfig remoteConfig, AppLocalStorage localStorage) {
    return new FlingTimeBalanceManager(context, timeBalanceTransactionUseCase, adsManager, bonusManager, remoteConfig, localStorage);
  }
}
