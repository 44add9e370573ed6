/*
 * Fills the dependency fields of an existing MainActivity from fifteen Dagger providers. The
 * constructor or the static create method only captures the providers, and nothing is resolved
 * until injectMembers runs. That method calls get on every provider and hands each result to a
 * matching static setter, which writes one field of the activity. Those fields are assigned
 * directly, so they must be non-private and visible from this package.
 */
package com.valdarix.fling;

import com.valdarix.fling.analytics.ActiveUserSessionRecorder;
import com.valdarix.fling.analytics.MarketingActivationAnalytics;
import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.FlingBillingService;
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager;
import com.valdarix.fling.domain.manager.FriendInviteManager;
import com.valdarix.fling.feature.ads_hypothesis.AdLoadMonitor;
import com.valdarix.fling.feature.appreview.AppReviewManager;
import com.valdarix.fling.feature.chat.ChatManager;
import com.valdarix.fling.feature.gifts.GiftManager;
import com.valdarix.fling.feature.wheel.FlingBonusManager;
import com.valdarix.fling.repository.AuthRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract, which injects fields into an instance that was
 * constructed somewhere else rather than by this class.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The Provider is kept, not its value, so each injectMembers call makes a fresh get; whether
   * that returns a new object or a shared one depends on how the provider is bound.
   */
  private final Provider<AuthRepo> authStateProvider;

  private final Provider<AppLocalStorage> appStorageProvider;

  private final Provider<FlingBillingService> billingProvider;

  private final Provider<FlingPaywallAdsManager> adsProvider;

  private final Provider<FriendInviteManager> inviteManagerProvider;

  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<FlingTimeBalanceManager> timeBalanceManagerProvider;

  private final Provider<FlingBonusManager> bonusManagerProvider;

  private final Provider<MarketingActivationAnalytics> marketingActivationAnalyticsProvider;

  private final Provider<AppReviewManager> appReviewManagerProvider;

  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<GiftManager> giftManagerProvider;

  private final Provider<ActiveUserSessionRecorder> userSessionRecorderProvider;

  private final Provider<AdLoadMonitor> adLoadMonitorProvider;

  /**
   * Stores the providers without calling get on any of them, so building the injector never
   * creates a dependency.
   */
  public MainActivity_MembersInjector(Provider<AuthRepo> authStateProvider,
      Provider<AppLocalStorage> appStorageProvider,
      Provider<FlingBillingService> billingProvider,
      Provider<FlingPaywallAdsManager> adsProvider,
      Provider<FriendInviteManager> inviteManagerProvider,
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider,
      Provider<FlingBonusManager> bonusManagerProvider,
      Provider<MarketingActivationAnalytics> marketingActivationAnalyticsProvider,
      Provider<AppReviewManager> appReviewManagerProvider,
      Provider<ChatManager> chatManagerProvider, Provider<GiftManager> giftManagerProvider,
      Provider<ActiveUserSessionRecorder> userSessionRecorderProvider,
      Provider<AdLoadMonitor> adLoadMonitorProvider) {
    // Each parameter maps one to one onto a field with no null check, so a null provider only
    // fails when injectMembers calls get on it.
    this.authStateProvider = authStateProvider;
    this.appStorageProvider = appStorageProvider;
    this.billingProvider = billingProvider;
    this.adsProvider = adsProvider;
    this.inviteManagerProvider = inviteManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.timeBalanceManagerProvider = timeBalanceManagerProvider;
    this.bonusManagerProvider = bonusManagerProvider;
    this.marketingActivationAnalyticsProvider = marketingActivationAnalyticsProvider;
    this.appReviewManagerProvider = appReviewManagerProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.giftManagerProvider = giftManagerProvider;
    this.userSessionRecorderProvider = userSessionRecorderProvider;
    this.adLoadMonitorProvider = adLoadMonitorProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order; the
   * result is typed as the MembersInjector interface.
   */
  public static MembersInjector<MainActivity> create(Provider<AuthRepo> authStateProvider,
      Provider<AppLocalStorage> appStorageProvider,
      Provider<FlingBillingService> billingProvider,
      Provider<FlingPaywallAdsManager> adsProvider,
      Provider<FriendInviteManager> inviteManagerProvider,
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider,
      Provider<FlingBonusManager> bonusManagerProvider,
      Provider<MarketingActivationAnalytics> marketingActivationAnalyticsProvider,
      Provider<AppReviewManager> appReviewManagerProvider,
      Provider<ChatManager> chatManagerProvider, Provider<GiftManager> giftManagerProvider,
      Provider<ActiveUserSessionRecorder> userSessionRecorderProvider,
      Provider<AdLoadMonitor> adLoadMonitorProvider) {
    // Passes the arguments straight through; all fifteen parameter types differ, so swapping two
    // arguments fails to compile rather than wiring a value to the wrong field.
    return new MainActivity_MembersInjector(authStateProvider, appStorageProvider, billingProvider, adsProvider, inviteManagerProvider, analyticsProvider, remoteConfigProvider, timeBalanceManagerProvider, bonusManagerProvider, marketingActivationAnalyticsProvider, appReviewManagerProvider, chatManagerProvider, giftManagerProvider, userSessionRecorderProvider, adLoadMonitorProvider);
  }

  /**
   * Providers are resolved in field order, so any side effects of creating dependencies happen in
   * that sequence, for example the auth repository before local storage. If a provider throws,
   * injection stops part way, with the earlier fields set and the later ones unchanged. Calling
   * this twice overwrites every field with the results of a second round of get calls.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectAuthState(instance, authStateProvider.get());
    injectAppStorage(instance, appStorageProvider.get());
    injectBilling(instance, billingProvider.get());
    injectAds(instance, adsProvider.get());
    injectInviteManager(instance, inviteManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectTimeBalanceManager(instance, timeBalanceManagerProvider.get());
    injectBonusManager(instance, bonusManagerProvider.get());
    injectMarketingActivationAnalytics(instance, marketingActivationAnalyticsProvider.get());
    injectAppReviewManager(instance, appReviewManagerProvider.get());
    injectChatManager(instance, chatManagerProvider.get());
    injectGiftManager(instance, giftManagerProvider.get());
    injectUserSessionRecorder(instance, userSessionRecorderProvider.get());
    injectAdLoadMonitor(instance, adLoadMonitorProvider.get());
  }

  /**
   * Each static setter writes a single field and does no null check, so passing null leaves that
   * field null; it lets one dependency be assigned without the others.
   */
  public static void injectAuthState(MainActivity instance, AuthRepo authState) {
    instance.authState = authState;
  }

  public static void injectAppStorage(MainActivity instance, AppLocalStorage appStorage) {
    instance.appStorage = appStorage;
  }

  public static void injectBilling(MainActivity instance, FlingBillingService billing) {
    instance.billing = billing;
  }

  public static void injectAds(MainActivity instance, FlingPaywallAdsManager ads) {
    instance.ads = ads;
  }

  public static void injectInviteManager(MainActivity instance, FriendInviteManager inviteManager) {
    instance.inviteManager = inviteManager;
  }

  public static void injectAnalytics(MainActivity instance, SwissKnifeAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRemoteConfig(MainActivity instance, FlingRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectTimeBalanceManager(MainActivity instance,
      FlingTimeBalanceManager timeBalanceManager) {
    instance.timeBalanceManager = timeBalanceManager;
  }

  public static void injectBonusManager(MainActivity instance, FlingBonusManager bonusManager) {
    instance.bonusManager = bonusManager;
  }

  public static void injectMarketingActivationAnalytics(MainActivity instance,
      MarketingActivationAnalytics marketingActivationAnalytics) {
    instance.marketingActivationAnalytics = marketingActivationAnalytics;
  }

  public static void injectAppReviewManager(MainActivity instance,
      AppReviewManager appReviewManager) {
    instance.appReviewManager = appReviewManager;
  }

  public static void injectChatManager(MainActivity instance, ChatManager chatManager) {
    instance.chatManager = chatManager;
  }

  public static void injectGiftManager(MainActivity instance, GiftManager giftManager) {
    instance.giftManager = giftManager;
  }

  public static void injectUserSessionRecorder(MainActivity instance,
      ActiveUserSessionRecorder userSessionRecorder) {
    instance.userSessionRecorder = userSessionRecorder;
  }

  public static void injectAdLoadMonitor(MainActivity instance, AdLoadMonitor adLoadMonitor) {
    // Last step of the injection order, run only after the other fourteen fields have been set.
    instance.adLoadMonitor = adLoadMonitor;
  }
}
