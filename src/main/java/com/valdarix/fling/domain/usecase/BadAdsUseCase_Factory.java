/*
 * Creates BadAdsUseCase objects for Dagger from providers of a ListenerActivityManager,
 * AppLocalStorage and FlingAnalitycs. The providers are stored when the factory is made and
 * resolved together on each get(). get() hands the three results to newInstance(), which passes
 * them to the use case constructor.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.analytics.FlingAnalitycs;
import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.ListenerActivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadAdsUseCase_Factory implements Factory<BadAdsUseCase> {
  private final Provider<ListenerActivityManager> listenerActivityManagerProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  private final Provider<FlingAnalitycs> analyticsProvider;

  public BadAdsUseCase_Factory(Provider<ListenerActivityManager> listenerActivityManagerProvider,
      Provider<AppLocalStorage> localStorageProvider, Provider<FlingAnalitycs> analyticsProvider) {
    this.listenerActivityManagerProvider = listenerActivityManagerProvider;
    this.localStorageProvider = localStorageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BadAdsUseCase get() {
    // Providers are resolved in argument order: listener manager, local storage, then analytics.
    // Each call yields a new BadAdsUseCase.
    return newInstance(listenerActivityManagerProvider.get(), localStorageProvider.get(), analyticsProvider.get());
  }

  public static BadAdsUseCase_Factory create(
      Provider<ListenerActivityManager> listenerActivityManagerProvider,
      Provider<AppLocalStorage> localStorageProvider, Provider<FlingAnalitycs> analyticsProvider) {
    return new BadAdsUseCase_Factory(listenerActivityManagerProvider, localStorageProvider, analyticsProvider);
  }

  /**
   * Direct construction path that get() also uses. The parameter order must match the
   * BadAdsUseCase constructor.
   */
  public static BadAdsUseCase newInstance(ListenerActivityManager listenerActivityManager,
      AppLocalStorage localStorage, FlingAnalitycs analytics) {
    return new BadAdsUseCase(listenerActivityManager, localStorage, analytics);
  }
}
