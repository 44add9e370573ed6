/*
 * Builds GiftManager instances for Dagger. The five providers passed to create or the constructor
 * are kept. Each get call asks every provider for its current value and passes the five results
 * through newInstance into the GiftManager constructor. Nothing is cached here, so repeated get
 * calls construct a new GiftManager each time.
 */
package com.valdarix.fling.feature.gifts;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase;
import com.valdarix.fling.feature.chat.usecase.ChatsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftManager_Factory implements Factory<GiftManager> {
  /**
   * Providers are held unresolved, so each dependency is fetched only when get runs, not when the
   * factory is built.
   */
  private final Provider<ChatsUseCase> chatsUseCaseProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  private final Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  public GiftManager_Factory(Provider<ChatsUseCase> chatsUseCaseProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    this.chatsUseCaseProvider = chatsUseCaseProvider;
    this.localStorageProvider = localStorageProvider;
    this.timeBalanceTransactionUseCaseProvider = timeBalanceTransactionUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GiftManager get() {
    // Java evaluates arguments left to right, so chatsUseCaseProvider is asked first and
    // analyticsProvider last; if any provider throws, no GiftManager is constructed.
    return newInstance(chatsUseCaseProvider.get(), localStorageProvider.get(), timeBalanceTransactionUseCaseProvider.get(), remoteConfigProvider.get(), analyticsProvider.get());
  }

  public static GiftManager_Factory create(Provider<ChatsUseCase> chatsUseCaseProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<SwissKnifeAnalytics> analyticsProvider) {
    return new GiftManager_Factory(chatsUseCaseProvider, localStorageProvider, timeBalanceTransactionUseCaseProvider, remoteConfigProvider, analyticsProvider);
  }

  /**
   * Static, so a caller holding ready instances can build a GiftManager without any providers; the
   * arguments go to the GiftManager constructor in the same order.
   */
  public static GiftManager newInstance(ChatsUseCase chatsUseCase, AppLocalStorage localStorage,
      TimeBalanceTransactionUseCase timeBalanceTransactionUseCase,
      FlingRemoteConfig remoteConfig, SwissKnifeAnalytics analytics) {
    return new GiftManager(chatsUseCase, localStorage, timeBalanceTransactionUseCase, remoteConfig, analytics);
  }
}
