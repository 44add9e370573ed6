/*
 * Fills five dependency fields of an existing NoAdsRewardDialog. The constructor or create stores
 * one provider per field. injectMembers asks each provider for a value and routes it through a
 * static setter that assigns it directly to the matching field. Each setter can also be called
 * alone to set a single field, and no value is checked for null before it is stored.
 */
package com.valdarix.fling.feature.gifts.ui;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.usecase.CoinTransactionUseCase;
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase;
import com.valdarix.fling.domain.usecase.UserRewardUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoAdsRewardDialog_MembersInjector implements MembersInjector<NoAdsRewardDialog> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<UserRewardUseCase> userRewardUseCaseProvider;

  private final Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider;

  /**
   * This provider supplies a CoinTransactionUseCase, and its value is stored in the dialog's field
   * crystalTransactionUseCase.
   */
  private final Provider<CoinTransactionUseCase> crystalTransactionUseCaseProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  /**
   * Each of the five providers has a distinct type, so passing them in the wrong order fails to
   * compile rather than wiring a provider to the wrong field.
   */
  public NoAdsRewardDialog_MembersInjector(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<UserRewardUseCase> userRewardUseCaseProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<CoinTransactionUseCase> crystalTransactionUseCaseProvider,
      Provider<AppLocalStorage> localStorageProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userRewardUseCaseProvider = userRewardUseCaseProvider;
    this.timeBalanceTransactionUseCaseProvider = timeBalanceTransactionUseCaseProvider;
    this.crystalTransactionUseCaseProvider = crystalTransactionUseCaseProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<NoAdsRewardDialog> create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<UserRewardUseCase> userRewardUseCaseProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<CoinTransactionUseCase> crystalTransactionUseCaseProvider,
      Provider<AppLocalStorage> localStorageProvider) {
    return new NoAdsRewardDialog_MembersInjector(analyticsProvider, userRewardUseCaseProvider, timeBalanceTransactionUseCaseProvider, crystalTransactionUseCaseProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(NoAdsRewardDialog instance) {
    // Fields are set in a fixed order, from analytics through localStorage. If one provider
    // throws, the fields before it are already assigned and those after it keep their old values.
    injectAnalytics(instance, analyticsProvider.get());
    injectUserRewardUseCase(instance, userRewardUseCaseProvider.get());
    injectTimeBalanceTransactionUseCase(instance, timeBalanceTransactionUseCaseProvider.get());
    injectCrystalTransactionUseCase(instance, crystalTransactionUseCaseProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectAnalytics(NoAdsRewardDialog instance, SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserRewardUseCase(NoAdsRewardDialog instance,
      UserRewardUseCase userRewardUseCase) {
    instance.userRewardUseCase = userRewardUseCase;
  }

  public static void injectTimeBalanceTransactionUseCase(NoAdsRewardDialog instance,
      TimeBalanceTransactionUseCase timeBalanceTransactionUseCase) {
    instance.timeBalanceTransactionUseCase = timeBalanceTransactionUseCase;
  }

  public static void injectCrystalTransactionUseCase(NoAdsRewardDialog instance,
      CoinTransactionUseCase crystalTransactionUseCase) {
    // Like the other setters this writes the field directly, so calling it again replaces whatever
    // use case the dialog held.
    instance.crystalTransactionUseCase = crystalTransactionUseCase;
  }

  public static void injectLocalStorage(NoAdsRewardDialog instance, AppLocalStorage localStorage) {
    instance.localStorage = localStorage;
  }
}
