/*
 * Supplies RewardViewModel objects to Dagger from eight dependency providers held in final fields.
 * Each get() draws one value from every provider, in constructor order, and hands them to
 * newInstance, which calls the RewardViewModel constructor. The static create method builds the
 * factory from the same eight providers. newInstance lets callers construct the view model from
 * objects that are already resolved.
 */
package com.valdarix.fling.feature.gifts.vm;

import android.content.Context;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.domain.usecase.ProfileRewardsFlowUseCase;
import com.valdarix.fling.feature.gifts.GiftManager;
import com.valdarix.fling.feature.wheel.FlingBonusManager;
import com.valdarix.fling.ui.book.helper.ContentUnlocker;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RewardViewModel_Factory implements Factory<RewardViewModel> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  private final Provider<ContentUnlocker> contentUnlockerProvider;

  private final Provider<FlingBonusManager> bonusManagerProvider;

  private final Provider<GiftManager> giftManagerProvider;

  private final Provider<ProfileRewardsFlowUseCase> profileRewardsFlowUseCaseProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  // No qualifier is applied here, so the component must expose an unqualified Context binding.
  private final Provider<Context> contextProvider;

  public RewardViewModel_Factory(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<ContentUnlocker> contentUnlockerProvider,
      Provider<FlingBonusManager> bonusManagerProvider, Provider<GiftManager> giftManagerProvider,
      Provider<ProfileRewardsFlowUseCase> profileRewardsFlowUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<Context> contextProvider) {
    this.analyticsProvider = analyticsProvider;
    this.localStorageProvider = localStorageProvider;
    this.contentUnlockerProvider = contentUnlockerProvider;
    this.bonusManagerProvider = bonusManagerProvider;
    this.giftManagerProvider = giftManagerProvider;
    this.profileRewardsFlowUseCaseProvider = profileRewardsFlowUseCaseProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RewardViewModel get() {
    // The arguments follow the constructor's parameter sequence, matching the field list. Each
    // call queries every provider again, so an unscoped dependency comes out as a new object for
    // every view model built.
    return newInstance(analyticsProvider.get(), localStorageProvider.get(), contentUnlockerProvider.get(), bonusManagerProvider.get(), giftManagerProvider.get(), profileRewardsFlowUseCaseProvider.get(), premiumFlowUseCaseProvider.get(), contextProvider.get());
  }

  // Equivalent to the constructor. The parameter order must match it exactly, because all eight
  // providers are passed by position.
  public static RewardViewModel_Factory create(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<ContentUnlocker> contentUnlockerProvider,
      Provider<FlingBonusManager> bonusManagerProvider, Provider<GiftManager> giftManagerProvider,
      Provider<ProfileRewardsFlowUseCase> profileRewardsFlowUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<Context> contextProvider) {
    return new RewardViewModel_Factory(analyticsProvider, localStorageProvider, contentUnlockerProvider, bonusManagerProvider, giftManagerProvider, profileRewardsFlowUseCaseProvider, premiumFlowUseCaseProvider, contextProvider);
  }

  // Takes dependencies that are already resolved, so no provider is consulted and nothing is
  // fetched lazily.
  public static RewardViewModel newInstance(SwissKnifeAnalytics analytics,
      AppLocalStorage appLocalStorage, ContentUnlocker contentUnlocker,
      FlingBonusManager flingBonusManager, GiftManager giftManager,
      ProfileRewardsFlowUseCase profileRewardsFlowUseCase,
      PremiumFlowUseCase premiumFlowUseCase, Context context) {
    return new RewardViewModel(analytics, appLocalStorage, contentUnlocker, flingBonusManager, giftManager, profileRewardsFlowUseCase, premiumFlowUseCase, context);
  }
}
