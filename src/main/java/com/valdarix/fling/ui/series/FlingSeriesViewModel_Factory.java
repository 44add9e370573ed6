/*
 * Builds FlingSeriesViewModel objects from nine providers: analytics, content unlocking, crystal
 * flow, base book and series use cases, audio playback, local storage, the user profile repo and
 * an Android Context. Construction only stores the providers, and nothing is resolved until get().
 * get() pulls one value from each provider and hands all nine to newInstance. create() is the
 * static way to build the factory. newInstance() constructs the view model from dependencies that
 * are already resolved, in the same argument order as the view model constructor.
 */
package com.valdarix.fling.ui.series;

import android.content.Context;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.AudioPlayerManager;
import com.valdarix.fling.domain.usecase.BaseBookUseCase;
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase;
import com.valdarix.fling.domain.usecase.FlingSeriesUseCase;
import com.valdarix.fling.repository.FlingUserProfileRepo;
import com.valdarix.fling.ui.book.helper.ContentUnlocker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlingSeriesViewModel_Factory implements Factory<FlingSeriesViewModel> {
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<ContentUnlocker> contentUnlockerProvider;

  private final Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider;

  private final Provider<BaseBookUseCase> baseBookUseCaseProvider;

  private final Provider<AudioPlayerManager> audioPlayerManagerProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  private final Provider<FlingSeriesUseCase> flingSeriesUseCaseProvider;

  private final Provider<FlingUserProfileRepo> userProfileRepoProvider;

  /**
   * The Context is resolved on each get() like the other dependencies. Which Context instance
   * arrives is decided by its binding, not by this class.
   */
  private final Provider<Context> contextProvider;

  /**
   * Stores the providers as given without calling or checking them. A null provider therefore
   * fails only later, when get() dereferences it.
   */
  public FlingSeriesViewModel_Factory(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<ContentUnlocker> contentUnlockerProvider,
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<BaseBookUseCase> baseBookUseCaseProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<FlingSeriesUseCase> flingSeriesUseCaseProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider, Provider<Context> contextProvider) {
    this.analyticsProvider = analyticsProvider;
    this.contentUnlockerProvider = contentUnlockerProvider;
    this.crystalFlowUseCaseProvider = crystalFlowUseCaseProvider;
    this.baseBookUseCaseProvider = baseBookUseCaseProvider;
    this.audioPlayerManagerProvider = audioPlayerManagerProvider;
    this.localStorageProvider = localStorageProvider;
    this.flingSeriesUseCaseProvider = flingSeriesUseCaseProvider;
    this.userProfileRepoProvider = userProfileRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FlingSeriesViewModel get() {
    // Providers are read left to right in constructor parameter order, so any work done while
    // resolving them happens in that order. Each call yields a new FlingSeriesViewModel, even when
    // some or all dependencies are shared.
    return newInstance(analyticsProvider.get(), contentUnlockerProvider.get(), crystalFlowUseCaseProvider.get(), baseBookUseCaseProvider.get(), audioPlayerManagerProvider.get(), localStorageProvider.get(), flingSeriesUseCaseProvider.get(), userProfileRepoProvider.get(), contextProvider.get());
  }

  public static FlingSeriesViewModel_Factory create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<ContentUnlocker> contentUnlockerProvider,
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<BaseBookUseCase> baseBookUseCaseProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<FlingSeriesUseCase> flingSeriesUseCaseProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider, Provider<Context> contextProvider) {
    // Equivalent to calling the constructor. It gives callers a static method that mirrors
    // newInstance.
    return new FlingSeriesViewModel_Factory(analyticsProvider, contentUnlockerProvider, crystalFlowUseCaseProvider, baseBookUseCaseProvider, audioPlayerManagerProvider, localStorageProvider, flingSeriesUseCaseProvider, userProfileRepoProvider, contextProvider);
  }

  public static FlingSeriesViewModel newInstance(SwissKnifeAnalytics analytics,
      ContentUnlocker contentUnlocker, CrystalFlowUseCase crystalFlowUseCase,
      BaseBookUseCase baseBookUseCase, AudioPlayerManager audioPlayerManager,
      AppLocalStorage localStorage, FlingSeriesUseCase flingSeriesUseCase,
      FlingUserProfileRepo userProfileRepo, Context context) {
    // Callers passing values directly must keep this nine-argument order, with analytics first and
    // the Context last. Because every parameter type is distinct, a reordered view model
    // constructor stops this line from compiling.
    return new FlingSeriesViewModel(analytics, contentUnlocker, crystalFlowUseCase, baseBookUseCase, audioPlayerManager, localStorage, flingSeriesUseCase, userProfileRepo, context);
  }
}
