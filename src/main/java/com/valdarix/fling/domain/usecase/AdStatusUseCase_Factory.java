/*
 * Builds AdStatusUseCase objects for Dagger. It takes a FlingPaywallAdsManager from its provider
 * and passes it to the use case constructor.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.domain.manager.FlingPaywallAdsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdStatusUseCase_Factory implements Factory<AdStatusUseCase> {
  /**
   * Kept unresolved, so the manager is only fetched when get() runs.
   */
  private final Provider<FlingPaywallAdsManager> adsManagerProvider;

  public AdStatusUseCase_Factory(Provider<FlingPaywallAdsManager> adsManagerProvider) {
    this.adsManagerProvider = adsManagerProvider;
  }

  @Override
  public AdStatusUseCase get() {
    // A new use case is built on every call. Whether the manager is shared depends on how its
    // provider is bound.
    return newInstance(adsManagerProvider.get());
  }

  public static AdStatusUseCase_Factory create(
      Provider<FlingPaywallAdsManager> adsManagerProvider) {
    return new AdStatusUseCase_Factory(adsManagerProvider);
  }

  public static AdStatusUseCase newInstance(FlingPaywallAdsManager adsManager) {
    return new AdStatusUseCase(adsManager);
  }
}
