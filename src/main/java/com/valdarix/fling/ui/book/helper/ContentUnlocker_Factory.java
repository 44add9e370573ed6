/*
 * Builds ContentUnlocker objects for Dagger from five providers. The constructor and create only
 * store the providers. Each get() call pulls one value from every provider in a fixed order and
 * passes them to newInstance. The factory keeps no built object, so whether callers share one
 * ContentUnlocker or get a new one per get() depends on the providers and on how the binding is
 * scoped.
 */
package com.valdarix.fling.ui.book.helper;

import com.valdarix.fling.domain.manager.FlingPaywallAdsManager;
import com.valdarix.fling.domain.usecase.ChapterUnlockUseCase;
import com.valdarix.fling.domain.usecase.FlingSeriesUseCase;
import com.valdarix.fling.domain.usecase.JourneyImageUnlockUseCase;
import com.valdarix.fling.domain.usecase.TextEpisodeUnlockUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentUnlocker_Factory implements Factory<ContentUnlocker> {
  // Each of the five final provider fields matches one ContentUnlocker constructor argument. They
  // are set once, so one factory can serve any number of get() calls.
  private final Provider<TextEpisodeUnlockUsecase> textEpisodeUnlockUseCaseProvider;

  private final Provider<JourneyImageUnlockUseCase> unlockJourneyImagesUseCaseProvider;

  private final Provider<FlingSeriesUseCase> flingSeriesUseCaseProvider;

  private final Provider<FlingPaywallAdsManager> adsManagerProvider;

  private final Provider<ChapterUnlockUseCase> chapterUnlockUseCaseProvider;

  public ContentUnlocker_Factory(Provider<TextEpisodeUnlockUsecase> textEpisodeUnlockUseCaseProvider,
      Provider<JourneyImageUnlockUseCase> unlockJourneyImagesUseCaseProvider,
      Provider<FlingSeriesUseCase> flingSeriesUseCaseProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider,
      Provider<ChapterUnlockUseCase> chapterUnlockUseCaseProvider) {
    this.textEpisodeUnlockUseCaseProvider = textEpisodeUnlockUseCaseProvider;
    this.unlockJourneyImagesUseCaseProvider = unlockJourneyImagesUseCaseProvider;
    this.flingSeriesUseCaseProvider = flingSeriesUseCaseProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.chapterUnlockUseCaseProvider = chapterUnlockUseCaseProvider;
  }

  @Override
  public ContentUnlocker get() {
    // Providers are called left to right, so any work they do runs in argument order. Nothing here
    // checks their results for null, so a null is passed straight into the constructor.
    return newInstance(textEpisodeUnlockUseCaseProvider.get(), unlockJourneyImagesUseCaseProvider.get(), flingSeriesUseCaseProvider.get(), adsManagerProvider.get(), chapterUnlockUseCaseProvider.get());
  }

  // Gives the same result as calling the constructor. Each call makes a new factory, with no
  // caching of factories or of built objects.
  public static ContentUnlocker_Factory create(
      Provider<TextEpisodeUnlockUsecase> textEpisodeUnlockUseCaseProvider,
      Provider<JourneyImageUnlockUseCase> unlockJourneyImagesUseCaseProvider,
      Provider<FlingSeriesUseCase> flingSeriesUseCaseProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider,
      Provider<ChapterUnlockUseCase> chapterUnlockUseCaseProvider) {
    return new ContentUnlocker_Factory(textEpisodeUnlockUseCaseProvider, unlockJourneyImagesUseCaseProvider, flingSeriesUseCaseProvider, adsManagerProvider, chapterUnlockUseCaseProvider);
  }

  // Skips the providers. Arguments must follow the ContentUnlocker constructor's order: text
  // episode, journey image, series, ads manager, then chapter unlock.
  public static ContentUnlocker newInstance(TextEpisodeUnlockUsecase textEpisodeUnlockUseCase,
      JourneyImageUnlockUseCase unlockJourneyImagesUseCase,
      FlingSeriesUseCase flingSeriesUseCase, FlingPaywallAdsManager adsManager,
      ChapterUnlockUseCase chapterUnlockUseCase) {
    return new ContentUnlocker(textEpisodeUnlockUseCase, unlockJourneyImagesUseCase, flingSeriesUseCase, adsManager, chapterUnlockUseCase);
  }
}
