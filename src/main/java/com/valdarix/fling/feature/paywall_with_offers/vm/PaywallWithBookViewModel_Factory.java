/*
 * Supplies PaywallWithBookViewModel instances through Dagger's Factory interface. Seven Providers
 * are stored when the factory is built and are not read until get() runs. get() then asks each one
 * for a value and hands the results to newInstance, which calls the view model constructor.
 * create() is the static way to build the factory from providers, while newInstance() takes ready
 * objects directly and needs no providers.
 */
package com.valdarix.fling.feature.paywall_with_offers.vm;

import android.content.Context;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.FlingBillingService;
import com.valdarix.fling.domain.usecase.BaseBookUseCase;
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.feature.paywall_with_offers.usecase.GetPremiumBooksUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaywallWithBookViewModel_Factory implements Factory<PaywallWithBookViewModel> {
  private final Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider;

  private final Provider<BaseBookUseCase> baseBookUseCaseProvider;

  private final Provider<GetPremiumBooksUseCase> getPremiumBooksUseCaseProvider;

  private final Provider<FlingBillingService> billingProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * This only stores the providers and resolves nothing, so the factory can exist before any of
   * the seven dependencies can be supplied.
   */
  public PaywallWithBookViewModel_Factory(
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<BaseBookUseCase> baseBookUseCaseProvider,
      Provider<GetPremiumBooksUseCase> getPremiumBooksUseCaseProvider,
      Provider<FlingBillingService> billingProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<Context> contextProvider) {
    this.crystalFlowUseCaseProvider = crystalFlowUseCaseProvider;
    this.baseBookUseCaseProvider = baseBookUseCaseProvider;
    this.getPremiumBooksUseCaseProvider = getPremiumBooksUseCaseProvider;
    this.billingProvider = billingProvider;
    this.localStorageProvider = localStorageProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaywallWithBookViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in constructor
    // order. If any provider throws, the exception propagates and the view model constructor never
    // runs. Each call builds a separate view model.
    return newInstance(crystalFlowUseCaseProvider.get(), baseBookUseCaseProvider.get(), getPremiumBooksUseCaseProvider.get(), billingProvider.get(), localStorageProvider.get(), premiumFlowUseCaseProvider.get(), contextProvider.get());
  }

  public static PaywallWithBookViewModel_Factory create(
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<BaseBookUseCase> baseBookUseCaseProvider,
      Provider<GetPremiumBooksUseCase> getPremiumBooksUseCaseProvider,
      Provider<FlingBillingService> billingProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<Context> contextProvider) {
    return new PaywallWithBookViewModel_Factory(crystalFlowUseCaseProvider, baseBookUseCaseProvider, getPremiumBooksUseCaseProvider, billingProvider, localStorageProvider, premiumFlowUseCaseProvider, contextProvider);
  }

  /**
   * The parameter order mirrors the view model constructor, get() and create(). When a dependency
   * is added or removed, the field, both parameter lists, create() and this method must change
   * together.
   */
  public static PaywallWithBookViewModel newInstance(CrystalFlowUseCase crystalFlowUseCase,
      BaseBookUseCase baseBookUseCase, GetPremiumBooksUseCase getPremiumBooksUseCase,
      FlingBillingService billing, AppLocalStorage localStorage,
      PremiumFlowUseCase premiumFlowUseCase, Context context) {
    return new PaywallWithBookViewModel(crystalFlowUseCase, baseBookUseCase, getPremiumBooksUseCase, billing, localStorage, premiumFlowUseCase, context);
  }
}
