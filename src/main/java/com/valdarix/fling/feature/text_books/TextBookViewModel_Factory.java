/*
 * Builds TextBookViewModel objects for Dagger by holding one javax.inject.Provider for each of the
 * view model's eighteen constructor dependencies. The constructor or create stores the providers
 * once. Each later get() call asks every provider for an instance and hands the results, in a
 * fixed order, to newInstance, which calls the view model's constructor. The providers never
 * change after construction, so one factory can be asked for many view models.
 */
package com.valdarix.fling.feature.text_books;

import android.content.Context;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.usecase.BaseBookUseCase;
import com.valdarix.fling.domain.usecase.BookSeriesNextUseCase;
import com.valdarix.fling.domain.usecase.CompleteEpisodeUseCase;
import com.valdarix.fling.domain.usecase.ContinueListeningUseCase;
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase;
import com.valdarix.fling.domain.usecase.DownloadStateUseCase;
import com.valdarix.fling.domain.usecase.EpisodeDownloadUseCase;
import com.valdarix.fling.domain.usecase.JourneyImagesUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase;
import com.valdarix.fling.domain.usecase.UserRewardUseCase;
import com.valdarix.fling.feature.text_books.usecase.SaveTextBookmarkUseCase;
import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.ui.book.helper.ContentUnlocker;
import com.valdarix.fling.ui.review.usecase.LoadUserReviewUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the object graph can get a new TextBookViewModel on demand. The
 * field order below matches the view model's constructor parameter order, which get() and
 * newInstance both rely on.
 */
public final class TextBookViewModel_Factory implements Factory<TextBookViewModel> {
  /**
   * Each provider field is final and set only in the constructor, so one factory always draws from
   * the same eighteen sources.
   */
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<AppLocalStorage> appLocalStorageProvider;

  private final Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider;

  private final Provider<BaseBookUseCase> baseBookUseCaseProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  private final Provider<SaveTextBookmarkUseCase> saveTextBookmarkUseCaseProvider;

  private final Provider<ContinueListeningUseCase> continueListeningUseCaseProvider;

  private final Provider<JourneyImagesUseCase> journeyImagesUseCaseProvider;

  private final Provider<UserRewardUseCase> userRewardUseCaseProvider;

  private final Provider<LoadUserReviewUseCase> loadUserReviewUseCaseProvider;

  private final Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider;

  private final Provider<ContentUnlocker> contentUnlockerProvider;

  private final Provider<EpisodeDownloadUseCase> episodeDownloadUseCaseProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<BookSeriesNextUseCase> bookSeriesUseCaseProvider;

  private final Provider<DownloadStateUseCase> downloadStateUseCaseProvider;

  /**
   * The Context comes through a Provider like every other dependency, so whoever builds this
   * factory decides which Context the view model receives.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CompleteEpisodeUseCase> completeEpisodeUseCaseProvider;

  /**
   * Takes the providers in the same order as newInstance's parameters. Nothing is resolved yet, so
   * building the factory creates no dependency. A null provider is accepted here and only fails
   * with a NullPointerException once get() calls it.
   */
  public TextBookViewModel_Factory(Provider<FlingBookRepo> flingRepoProvider,
      Provider<AppLocalStorage> appLocalStorageProvider,
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<BaseBookUseCase> baseBookUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<SaveTextBookmarkUseCase> saveTextBookmarkUseCaseProvider,
      Provider<ContinueListeningUseCase> continueListeningUseCaseProvider,
      Provider<JourneyImagesUseCase> journeyImagesUseCaseProvider,
      Provider<UserRewardUseCase> userRewardUseCaseProvider,
      Provider<LoadUserReviewUseCase> loadUserReviewUseCaseProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<ContentUnlocker> contentUnlockerProvider,
      Provider<EpisodeDownloadUseCase> episodeDownloadUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<BookSeriesNextUseCase> bookSeriesUseCaseProvider,
      Provider<DownloadStateUseCase> downloadStateUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<CompleteEpisodeUseCase> completeEpisodeUseCaseProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.appLocalStorageProvider = appLocalStorageProvider;
    this.crystalFlowUseCaseProvider = crystalFlowUseCaseProvider;
    this.baseBookUseCaseProvider = baseBookUseCaseProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
    this.saveTextBookmarkUseCaseProvider = saveTextBookmarkUseCaseProvider;
    this.continueListeningUseCaseProvider = continueListeningUseCaseProvider;
    this.journeyImagesUseCaseProvider = journeyImagesUseCaseProvider;
    this.userRewardUseCaseProvider = userRewardUseCaseProvider;
    this.loadUserReviewUseCaseProvider = loadUserReviewUseCaseProvider;
    this.timeBalanceTransactionUseCaseProvider = timeBalanceTransactionUseCaseProvider;
    this.contentUnlockerProvider = contentUnlockerProvider;
    this.episodeDownloadUseCaseProvider = episodeDownloadUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.bookSeriesUseCaseProvider = bookSeriesUseCaseProvider;
    this.downloadStateUseCaseProvider = downloadStateUseCaseProvider;
    this.contextProvider = contextProvider;
    this.completeEpisodeUseCaseProvider = completeEpisodeUseCaseProvider;
  }

  /**
   * Each call creates a new view model. Whether the dependencies inside it are new or shared
   * between calls depends only on what each Provider returns from get().
   */
  @Override
  public TextBookViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order,
    // the repository first and CompleteEpisodeUseCase last. If a provider throws, the ones after
    // it are not called and no view model is built. For example, a failure in
    // contentUnlockerProvider, the twelfth, leaves the last six providers untouched.
    return newInstance(flingRepoProvider.get(), appLocalStorageProvider.get(), crystalFlowUseCaseProvider.get(), baseBookUseCaseProvider.get(), premiumFlowUseCaseProvider.get(), saveTextBookmarkUseCaseProvider.get(), continueListeningUseCaseProvider.get(), journeyImagesUseCaseProvider.get(), userRewardUseCaseProvider.get(), loadUserReviewUseCaseProvider.get(), timeBalanceTransactionUseCaseProvider.get(), contentUnlockerProvider.get(), episodeDownloadUseCaseProvider.get(), remoteConfigProvider.get(), bookSeriesUseCaseProvider.get(), downloadStateUseCaseProvider.get(), contextProvider.get(), completeEpisodeUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, so callers can build the factory
   * without using new. It adds no checks or caching.
   */
  public static TextBookViewModel_Factory create(Provider<FlingBookRepo> flingRepoProvider,
      Provider<AppLocalStorage> appLocalStorageProvider,
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<BaseBookUseCase> baseBookUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<SaveTextBookmarkUseCase> saveTextBookmarkUseCaseProvider,
      Provider<ContinueListeningUseCase> continueListeningUseCaseProvider,
      Provider<JourneyImagesUseCase> journeyImagesUseCaseProvider,
      Provider<UserRewardUseCase> userRewardUseCaseProvider,
      Provider<LoadUserReviewUseCase> loadUserReviewUseCaseProvider,
      Provider<TimeBalanceTransactionUseCase> timeBalanceTransactionUseCaseProvider,
      Provider<ContentUnlocker> contentUnlockerProvider,
      Provider<EpisodeDownloadUseCase> episodeDownloadUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<BookSeriesNextUseCase> bookSeriesUseCaseProvider,
      Provider<DownloadStateUseCase> downloadStateUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<CompleteEpisodeUseCase> completeEpisodeUseCaseProvider) {
    return new TextBookViewModel_Factory(flingRepoProvider, appLocalStorageProvider, crystalFlowUseCaseProvider, baseBookUseCaseProvider, premiumFlowUseCaseProvider, saveTextBookmarkUseCaseProvider, continueListeningUseCaseProvider, journeyImagesUseCaseProvider, userRewardUseCaseProvider, loadUserReviewUseCaseProvider, timeBalanceTransactionUseCaseProvider, contentUnlockerProvider, episodeDownloadUseCaseProvider, remoteConfigProvider, bookSeriesUseCaseProvider, downloadStateUseCaseProvider, contextProvider, completeEpisodeUseCaseProvider);
  }

  /**
   * Builds a view model straight from ready instances, without the providers. get() also routes
   * through here, so any change to the view model's constructor signature must be matched in this
   * parameter list and in the call below.
   */
  public static TextBookViewModel newInstance(FlingBookRepo flingRepo,
      AppLocalStorage appLocalStorage, CrystalFlowUseCase crystalFlowUseCase,
      BaseBookUseCase baseBookUseCase, PremiumFlowUseCase premiumFlowUseCase,
      SaveTextBookmarkUseCase saveTextBookmarkUseCase,
      ContinueListeningUseCase continueListeningUseCase,
      JourneyImagesUseCase journeyImagesUseCase, UserRewardUseCase userRewardUseCase,
      LoadUserReviewUseCase loadUserReviewUseCase,
      TimeBalanceTransactionUseCase timeBalanceTransactionUseCase, ContentUnlocker contentUnlocker,
      EpisodeDownloadUseCase episodeDownloadUseCase, FlingRemoteConfig remoteConfig,
      BookSeriesNextUseCase bookSeriesUseCase, DownloadStateUseCase downloadStateUseCase,
      Context context, CompleteEpisodeUseCase completeEpisodeUseCase) {
    // Arguments are passed by position, so they must stay in the exact order of
    // TextBookViewModel's constructor.
    return new TextBookViewModel(flingRepo, appLocalStorage, crystalFlowUseCase, baseBookUseCase, premiumFlowUseCase, saveTextBookmarkUseCase, continueListeningUseCase, journeyImagesUseCase, userRewardUseCase, loadUserReviewUseCase, timeBalanceTransactionUseCase, contentUnlocker, episodeDownloadUseCase, remoteConfig, bookSeriesUseCase, downloadStateUseCase, context, completeEpisodeUseCase);
  }
}
