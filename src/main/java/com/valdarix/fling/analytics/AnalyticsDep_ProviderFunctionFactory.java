/*
 * Supplies a FlingAnalitycs by delegating to a provider method on an AnalyticsDep module. get
 * resolves the context and local storage at once but wraps the ads manager provider in a Lazy. The
 * ads manager is therefore only obtained if the module's code asks for it.
 */
package com.valdarix.fling.analytics;

import android.content.Context;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsDep_ProviderFunctionFactory implements Factory<FlingAnalitycs> {
  private final AnalyticsDep module;

  private final Provider<Context> contextProvider;

  private final Provider<FlingPaywallAdsManager> adsManagerProvider;

  private final Provider<AppLocalStorage> appLocalStorageProvider;

  public AnalyticsDep_ProviderFunctionFactory(AnalyticsDep module,
      Provider<Context> contextProvider, Provider<FlingPaywallAdsManager> adsManagerProvider,
      Provider<AppLocalStorage> appLocalStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.appLocalStorageProvider = appLocalStorageProvider;
  }

  @Override
  public FlingAnalitycs get() {
    // DoubleCheck.lazy caches the first value, so repeated Lazy.get calls inside the module reuse
    // one ads manager, while each get on this factory builds a new Lazy.
    return providerFunction(module, contextProvider.get(), DoubleCheck.lazy(adsManagerProvider), appLocalStorageProvider.get());
  }

  public static AnalyticsDep_ProviderFunctionFactory create(AnalyticsDep module,
      Provider<Context> contextProvider, Provider<FlingPaywallAdsManager> adsManagerProvider,
      Provider<AppLocalStorage> appLocalStorageProvider) {
    return new AnalyticsDep_ProviderFunctionFactory(module, contextProvider, adsManagerProvider, appLocalStorageProvider);
  }

  public static FlingAnalitycs providerFunction(AnalyticsDep instance, Context context,
      Lazy<FlingPaywallAdsManager> adsManager, AppLocalStorage appLocalStorage) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // method never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providerFunction(context, adsManager, appLocalStorage));
  }
}
