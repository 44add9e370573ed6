/*
 * Supplies DebugViewModel instances to Dagger from nine providers: a Context, coin and time
 * balance transaction use cases, the user profile, local storage, friend invites, premium flow,
 * the paywall ads manager and remote config. Providers are stored at construction and resolved
 * only inside get(). get() passes their values in a fixed order to newInstance(), the single place
 * the DebugViewModel constructor is called. The fields, both constructor-style entry points and
 * newInstance() all share this order, so any change to the view model's parameters must be
 * mirrored in all of them.
 */
package com.valdarix.fling.ui.profile;

import android.content.Context;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.manager.FriendInviteManager;
import com.valdarix.fling.domain.usecase.CoinTransactionUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase;
import com.valdarix.fling.domain.usecase.UserProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugViewModel_Factory implements Factory<DebugViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * Holds a provider of CoinTransactionUseCase; its value becomes the second DebugViewModel
   * constructor argument.
   */
  private final Provider<CoinTransactionUseCase> crystalTransactionUseCaseProvider;

  private final Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider;

  private final Provider<UserProfileUseCase> userProfileUseCaseProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  private final Provider<FriendInviteManager> inviteManagerProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  private final Provider<FlingPaywallAdsManager> adsManagerProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  public DebugViewModel_Factory(Provider<Context> contextProvider,
      Provider<CoinTransactionUseCase> crystalTransactionUseCaseProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<UserProfileUseCase> userProfileUseCaseProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<FriendInviteManager> inviteManagerProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    // Providers are kept exactly as given, with no null check. A null provider surfaces only when
    // get() calls it.
    this.contextProvider = contextProvider;
    this.crystalTransactionUseCaseProvider = crystalTransactionUseCaseProvider;
    this.timeBalanceTransactionUseCaseProvider = timeBalanceTransactionUseCaseProvider;
    this.userProfileUseCaseProvider = userProfileUseCaseProvider;
    this.localStorageProvider = localStorageProvider;
    this.inviteManagerProvider = inviteManagerProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public DebugViewModel get() {
    // Every call resolves all nine providers again, starting with the Context. An exception from
    // any provider stops construction before the DebugViewModel constructor runs.
    return newInstance(contextProvider.get(), crystalTransactionUseCaseProvider.get(), timeBalanceTransactionUseCaseProvider.get(), userProfileUseCaseProvider.get(), localStorageProvider.get(), inviteManagerProvider.get(), premiumFlowUseCaseProvider.get(), adsManagerProvider.get(), remoteConfigProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the nine providers without resolving any of
   * them.
   */
  public static DebugViewModel_Factory create(Provider<Context> contextProvider,
      Provider<CoinTransactionUseCase> crystalTransactionUseCaseProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<UserProfileUseCase> userProfileUseCaseProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<FriendInviteManager> inviteManagerProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    return new DebugViewModel_Factory(contextProvider, crystalTransactionUseCaseProvider, timeBalanceTransactionUseCaseProvider, userProfileUseCaseProvider, localStorageProvider, inviteManagerProvider, premiumFlowUseCaseProvider, adsManagerProvider, remoteConfigProvider);
  }

  /**
   * Lets code that already holds the nine objects build a DebugViewModel without providers. Values
   * are forwarded unchanged, in the constructor's parameter order.
   */
  public static DebugViewModel newInstance(Context context,
      CoinTransactionUseCase crystalTransactionUseCase,
      TimeBalanceTransactionUseCase timeBalanceTransactionUseCase,
      UserProfileUseCase userProfileUseCase, AppLocalStorage localStorage,
      FriendInviteManager inviteManager, PremiumFlowUseCase premiumFlowUseCase,
      FlingPaywallAdsManager adsManager, FlingRemoteConfig remoteConfig) {
    return new DebugViewModel(context, crystalTransactionUseCase, timeBalanceTransactionUseCase, userProfileUseCase, localStorage, inviteManager, premiumFlowUseCase, adsManager, remoteConfig);
  }
}
