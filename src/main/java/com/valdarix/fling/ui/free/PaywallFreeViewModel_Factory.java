/*
 * Builds PaywallFreeViewModel objects from five providers: a crystal flow use case, a billing
 * service, local storage, a premium flow use case and remote config. create and the constructor
 * keep the providers. get() asks each provider for one value and forwards them through newInstance
 * to the view model constructor. A new view model is made on every get(), and nothing here checks
 * the provider results for null.
 */
package com.valdarix.fling.ui.free;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.FlingBillingService;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaywallFreeViewModel_Factory implements Factory<PaywallFreeViewModel> {
  // There is one final provider per constructor argument, set once so the factory can serve
  // repeated get() calls.
  private final Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider;

  private final Provider<FlingBillingService> billingProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  public PaywallFreeViewModel_Factory(Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<FlingBillingService> billingProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    this.crystalFlowUseCaseProvider = crystalFlowUseCaseProvider;
    this.billingProvider = billingProvider;
    this.localStorageProvider = localStorageProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public PaywallFreeViewModel get() {
    // Providers are invoked in constructor order. Because every argument type differs, a wrong
    // order is a compile error.
    return newInstance(crystalFlowUseCaseProvider.get(), billingProvider.get(), localStorageProvider.get(), premiumFlowUseCaseProvider.get(), remoteConfigProvider.get());
  }

  public static PaywallFreeViewModel_Factory create(
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<FlingBillingService> billingProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    return new PaywallFreeViewModel_Factory(crystalFlowUseCaseProvider, billingProvider, localStorageProvider, premiumFlowUseCaseProvider, remoteConfigProvider);
  }

  // Constructs the view model directly from finished values, for callers that already hold all
  // five dependencies.
  public static PaywallFreeViewModel newInstance(CrystalFlowUseCase crystalFlowUseCase,
      FlingBillingService billing, AppLocalStorage localStorage,
      PremiumFlowUseCase premiumFlowUseCase, FlingRemoteConfig remoteConfig) {
    return new PaywallFreeViewModel(crystalFlowUseCase, billing, localStorage, premiumFlowUseCase, remoteConfig);
  }
}
