/*
 * Builds AudioPlayerManager from fourteen collaborators, each held as a Provider and resolved only
 * when get() runs. get() takes one instance from every provider, in the same order as the
 * constructor parameters, and passes them through newInstance to the AudioPlayerManager
 * constructor. create() and the public constructor only store the providers. This class keeps no
 * built instance, so each get() call constructs a new AudioPlayerManager and asks every provider
 * again.
 */
package com.valdarix.fling.domain.manager;

import android.content.Context;

import com.valdarix.fling.analytics.ActiveUserSessionRecorder;
import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.usecase.BookmarkUseCase;
import com.valdarix.fling.domain.usecase.ContinueListeningUseCase;
import com.valdarix.fling.domain.usecase.DownloadStateUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.feature.audio.AudioAppService;
import com.valdarix.fling.feature.chat.ChatManager;
import com.valdarix.fling.feature.gifts.GiftManager;
import com.valdarix.fling.feature.sound.SoundManager;
import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPlayerManager_Factory implements Factory<AudioPlayerManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AudioAppService> audioServiceProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  /**
   * When this is a bare FlingTimeBalanceManager_Factory, each get() here also builds a new
   * FlingTimeBalanceManager, which in turn pulls a FlingPaywallAdsManager from its own provider,
   * so one call fans out through both factories.
   */
  private final Provider<FlingTimeBalanceManager> timeBalanceManagerProvider;

  private final Provider<ContinueListeningUseCase> continueListeningUseCaseProvider;

  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<GiftManager> giftManagerProvider;

  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<ActiveUserSessionRecorder> userSessionRecorderProvider;

  /**
   * Takes the same AppLocalStorage type that AppDep_ProvideAppLocalStorageFactory supplies; the
   * provider passed in decides whether this manager shares one storage instance with other
   * consumers.
   */
  private final Provider<AppLocalStorage> appLocalStorageProvider;

  private final Provider<SoundManager> soundManagerProvider;

  private final Provider<DownloadStateUseCase> downloadStateUseCaseProvider;

  /**
   * Stores the providers without calling any of them, so building the factory constructs no
   * dependency; a provider that cannot yet produce a value fails only when get() is called.
   */
  public AudioPlayerManager_Factory(Provider<Context> contextProvider,
      Provider<AudioAppService> audioServiceProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider,
      Provider<ContinueListeningUseCase> continueListeningUseCaseProvider,
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<GiftManager> giftManagerProvider,
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<ActiveUserSessionRecorder> userSessionRecorderProvider,
      Provider<AppLocalStorage> appLocalStorageProvider,
      Provider<SoundManager> soundManagerProvider,
      Provider<DownloadStateUseCase> downloadStateUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.audioServiceProvider = audioServiceProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
    this.timeBalanceManagerProvider = timeBalanceManagerProvider;
    this.continueListeningUseCaseProvider = continueListeningUseCaseProvider;
    this.flingRepoProvider = flingRepoProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.giftManagerProvider = giftManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.userSessionRecorderProvider = userSessionRecorderProvider;
    this.appLocalStorageProvider = appLocalStorageProvider;
    this.soundManagerProvider = soundManagerProvider;
    this.downloadStateUseCaseProvider = downloadStateUseCaseProvider;
  }

  @Override
  public AudioPlayerManager get() {
    // Java evaluates these arguments left to right, so providers are queried from Context through
    // DownloadStateUseCase in that order; if one throws, the later ones are never queried and no
    // manager is created.
    return newInstance(contextProvider.get(), audioServiceProvider.get(), premiumFlowUseCaseProvider.get(), timeBalanceManagerProvider.get(), continueListeningUseCaseProvider.get(), flingRepoProvider.get(), bookmarkUseCaseProvider.get(), chatManagerProvider.get(), giftManagerProvider.get(), analyticsProvider.get(), userSessionRecorderProvider.get(), appLocalStorageProvider.get(), soundManagerProvider.get(), downloadStateUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor. Every parameter has a distinct type, so swapping two
   * arguments here or in newInstance fails to compile instead of wiring the wrong collaborator.
   */
  public static AudioPlayerManager_Factory create(Provider<Context> contextProvider,
      Provider<AudioAppService> audioServiceProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<FlingTimeBalanceManager> timeBalanceManagerProvider,
      Provider<ContinueListeningUseCase> continueListeningUseCaseProvider,
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<GiftManager> giftManagerProvider,
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<ActiveUserSessionRecorder> userSessionRecorderProvider,
      Provider<AppLocalStorage> appLocalStorageProvider,
      Provider<SoundManager> soundManagerProvider,
      Provider<DownloadStateUseCase> downloadStateUseCaseProvider) {
    return new AudioPlayerManager_Factory(contextProvider, audioServiceProvider, premiumFlowUseCaseProvider, timeBalanceManagerProvider, continueListeningUseCaseProvider, flingRepoProvider, bookmarkUseCaseProvider, chatManagerProvider, giftManagerProvider, analyticsProvider, userSessionRecorderProvider, appLocalStorageProvider, soundManagerProvider, downloadStateUseCaseProvider);
  }

  /**
   * Builds the manager from ready instances without any factory, for example in a test. Unlike the
   * module-backed factories, it applies no null check, so a null argument reaches the
   * AudioPlayerManager constructor unchanged.
   */
  public static AudioPlayerManager newInstance(Context context, AudioAppService audioService,
      PremiumFlowUseCase premiumFlowUseCase, FlingTimeBalanceManager timeBalanceManager,
      ContinueListeningUseCase continueListeningUseCase, FlingBookRepo flingRepo,
      BookmarkUseCase bookmarkUseCase, ChatManager chatManager, GiftManager giftManager,
      SwissKnifeAnalytics analytics, ActiveUserSessionRecorder userSessionRecorder,
      AppLocalStorage appLocalStorage, SoundManager soundManager,
      DownloadStateUseCase downloadStateUseCase) {
    return new AudioPlayerManager(context, audioService, premiumFlowUseCase, timeBalanceManager, continueListeningUseCase, flingRepo, bookmarkUseCase, chatManager, giftManager, analytics, userSessionRecorder, appLocalStorage, soundManager, downloadStateUseCase);
  }
}
