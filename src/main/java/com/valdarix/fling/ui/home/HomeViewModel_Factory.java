/*
 * Supplies HomeViewModel instances to Dagger from fifteen providers, one per constructor
 * parameter: the book repository, analytics, several use cases, billing, local storage and an
 * Android Context. The constructor and create() only store the providers, so nothing is resolved
 * until get() runs. get() then asks all fifteen providers and forwards the results to
 * newInstance(), the single call site of the HomeViewModel constructor. Adding, removing or
 * reordering a HomeViewModel constructor parameter means changing the fields, both constructor and
 * create() signatures, get() and newInstance() together, because each lists the dependencies in
 * the same fixed order.
 */
package com.valdarix.fling.ui.home;

import android.content.Context;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.FlingBillingService;
import com.valdarix.fling.domain.usecase.BookLikeUseCase;
import com.valdarix.fling.domain.usecase.CategoriesUseCase;
import com.valdarix.fling.domain.usecase.CollectionWithSelectedUseCase;
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase;
import com.valdarix.fling.domain.usecase.HideBannerUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.domain.usecase.PremiumHomeBlockUserCase;
import com.valdarix.fling.domain.usecase.SpecialCategoryUseCase;
import com.valdarix.fling.domain.usecase.TimeBalanceFlowUseCase;
import com.valdarix.fling.domain.usecase.UserProfileUseCase;
import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * This is the first of fifteen provider fields. Their order mirrors the HomeViewModel
   * constructor, which is also the order get() reads them in.
   */
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<SpecialCategoryUseCase> specialCategoryUseCaseProvider;

  private final Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider;

  private final Provider<TimeBalanceFlowUseCase> timeBalanceFlowUseCaseProvider;

  private final Provider<PremiumHomeBlockUserCase> premiumHomeBlockUserCaseProvider;

  private final Provider<UserProfileUseCase> userProfileUseCaseProvider;

  private final Provider<BookLikeUseCase> likeUseCaseProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  /**
   * Supplies the FlingBillingService passed as the tenth argument, which newInstance() names
   * billingService.
   */
  private final Provider<FlingBillingService> billingProvider;

  private final Provider<CollectionWithSelectedUseCase> collectionWithSelectedUseCaseProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  private final Provider<HideBannerUseCase> hideBannerUseCaseProvider;

  private final Provider<CategoriesUseCase> categoriesUseCaseProvider;

  /**
   * The Context comes from the dependency graph like any other dependency. Which Context is
   * supplied is decided by its binding, not by this factory.
   */
  private final Provider<Context> contextProvider;

  public HomeViewModel_Factory(Provider<FlingBookRepo> flingRepoProvider,
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<SpecialCategoryUseCase> specialCategoryUseCaseProvider,
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<TimeBalanceFlowUseCase> timeBalanceFlowUseCaseProvider,
      Provider<PremiumHomeBlockUserCase> premiumHomeBlockUserCaseProvider,
      Provider<UserProfileUseCase> userProfileUseCaseProvider,
      Provider<BookLikeUseCase> likeUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<FlingBillingService> billingProvider,
      Provider<CollectionWithSelectedUseCase> collectionWithSelectedUseCaseProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<HideBannerUseCase> hideBannerUseCaseProvider,
      Provider<CategoriesUseCase> categoriesUseCaseProvider, Provider<Context> contextProvider) {
    // These are assignments only, with no null check and no provider call. A null provider goes
    // unnoticed until get() dereferences it.
    this.flingRepoProvider = flingRepoProvider;
    this.analyticsProvider = analyticsProvider;
    this.specialCategoryUseCaseProvider = specialCategoryUseCaseProvider;
    this.crystalFlowUseCaseProvider = crystalFlowUseCaseProvider;
    this.timeBalanceFlowUseCaseProvider = timeBalanceFlowUseCaseProvider;
    this.premiumHomeBlockUserCaseProvider = premiumHomeBlockUserCaseProvider;
    this.userProfileUseCaseProvider = userProfileUseCaseProvider;
    this.likeUseCaseProvider = likeUseCaseProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
    this.billingProvider = billingProvider;
    this.collectionWithSelectedUseCaseProvider = collectionWithSelectedUseCaseProvider;
    this.localStorageProvider = localStorageProvider;
    this.hideBannerUseCaseProvider = hideBannerUseCaseProvider;
    this.categoriesUseCaseProvider = categoriesUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeViewModel get() {
    // Resolves all fifteen providers left to right in argument order, and every call to get() asks
    // them again. If one throws, no HomeViewModel is built, and providers that were already called
    // are not undone.
    return newInstance(flingRepoProvider.get(), analyticsProvider.get(), specialCategoryUseCaseProvider.get(), crystalFlowUseCaseProvider.get(), timeBalanceFlowUseCaseProvider.get(), premiumHomeBlockUserCaseProvider.get(), userProfileUseCaseProvider.get(), likeUseCaseProvider.get(), premiumFlowUseCaseProvider.get(), billingProvider.get(), collectionWithSelectedUseCaseProvider.get(), localStorageProvider.get(), hideBannerUseCaseProvider.get(), categoriesUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Static counterpart of the constructor. It returns a factory that can serve any number of get()
   * calls, each producing its own HomeViewModel.
   */
  public static HomeViewModel_Factory create(Provider<FlingBookRepo> flingRepoProvider,
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<SpecialCategoryUseCase> specialCategoryUseCaseProvider,
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<TimeBalanceFlowUseCase> timeBalanceFlowUseCaseProvider,
      Provider<PremiumHomeBlockUserCase> premiumHomeBlockUserCaseProvider,
      Provider<UserProfileUseCase> userProfileUseCaseProvider,
      Provider<BookLikeUseCase> likeUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<FlingBillingService> billingProvider,
      Provider<CollectionWithSelectedUseCase> collectionWithSelectedUseCaseProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<HideBannerUseCase> hideBannerUseCaseProvider,
      Provider<CategoriesUseCase> categoriesUseCaseProvider, Provider<Context> contextProvider) {
    return new HomeViewModel_Factory(flingRepoProvider, analyticsProvider, specialCategoryUseCaseProvider, crystalFlowUseCaseProvider, timeBalanceFlowUseCaseProvider, premiumHomeBlockUserCaseProvider, userProfileUseCaseProvider, likeUseCaseProvider, premiumFlowUseCaseProvider, billingProvider, collectionWithSelectedUseCaseProvider, localStorageProvider, hideBannerUseCaseProvider, categoriesUseCaseProvider, contextProvider);
  }

  /**
   * Builds a HomeViewModel directly from objects that are already resolved, skipping the
   * providers. Arguments pass through unchanged, and their order must match the HomeViewModel
   * constructor's parameter order exactly.
   */
  public static HomeViewModel newInstance(FlingBookRepo flingRepo, SwissKnifeAnalytics analytics,
      SpecialCategoryUseCase specialCategoryUseCase, CrystalFlowUseCase crystalFlowUseCase,
      TimeBalanceFlowUseCase timeBalanceFlowUseCase,
      PremiumHomeBlockUserCase premiumHomeBlockUserCase, UserProfileUseCase userProfileUseCase,
      BookLikeUseCase likeUseCase, PremiumFlowUseCase premiumFlowUseCase,
      FlingBillingService billingService, CollectionWithSelectedUseCase collectionWithSelectedUseCase,
      AppLocalStorage localStorage, HideBannerUseCase hideBannerUseCase,
      CategoriesUseCase categoriesUseCase, Context context) {
    // This is the only HomeViewModel constructor call in the class, so get() and direct callers of
    // newInstance() build the view model the same way.
    return new HomeViewModel(flingRepo, analytics, specialCategoryUseCase, crystalFlowUseCase, timeBalanceFlowUseCase, premiumHomeBlockUserCase, userProfileUseCase, likeUseCase, premiumFlowUseCase, billingService, collectionWithSelectedUseCase, localStorage, hideBannerUseCase, categoriesUseCase, context);
  }
}
