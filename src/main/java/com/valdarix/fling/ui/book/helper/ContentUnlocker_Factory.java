package com.valdarix.fling.ui.book.helper;

import com.valdarix.fling.domain.manager.FlingPaywallAdsManager;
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
  private final Provider<TextEpisodeUnlockUsecase> textEpisodeUnlockUseCaseProvider;

  private final Provider<JourneyImageUnlockUseCase> unlockJourneyImagesUseCaseProvider;

  private final Provider<FlingSeriesUseCase> flingSeriesUseCaseProvider;

  private final Provider<FlingPaywallAdsManager> adsManagerProvider;

  public ContentUnlocker_Factory(Provider<TextEpisodeUnlockUsecase> textEpisodeUnlockUseCaseProvider,
      Provider<JourneyImageUnlockUseCase> unlockJourneyImagesUseCaseProvider,
      Provider<FlingSeriesUseCase> flingSeriesUseCaseProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider) {
    this.textEpisodeUnlockUseCaseProvider = textEpisodeUnlockUseCaseProvider;
    this.unlockJourneyImagesUseCaseProvider = unlockJourneyImagesUseCaseProvider;
    this.flingSeriesUseCaseProvider = flingSeriesUseCaseProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  @Override
  public ContentUnlocker get() {
    // Providers are resolved in constructor order on each call. If one throws, construction stops
    // before the later dependencies are requested.
    return newInstance(textEpisodeUnlockUseCaseProvider.get(), unlockJourneyImagesUseCaseProvider.get(), flingSeriesUseCaseProvider.get(), adsManagerProvider.get());
  }

  public static ContentUnlocker_Factory create(
      Provider<TextEpisodeUnlockUsecase> textEpisodeUnlockUseCaseProvider,
      Provider<JourneyImageUnlockUseCase> unlockJourneyImagesUseCaseProvider,
      Provider<FlingSeriesUseCase> flingSeriesUseCaseProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider) {
    return new ContentUnlocker_Factory(textEpisodeUnlockUseCaseProvider, unlockJourneyImagesUseCaseProvider, flingSeriesUseCaseProvider, adsManagerProvider);
  }

  // Skips the providers. Arguments must follow the ContentUnlocker constructor's order: text
  // episode, journey image, series, then ads manager.
  public static ContentUnlocker newInstance(TextEpisodeUnlockUsecase textEpisodeUnlockUseCase,
      JourneyImageUnlockUseCase unlockJourneyImagesUseCase,
      FlingSeriesUseCase flingSeriesUseCase, FlingPaywallAdsManager adsManager) {
    return new ContentUnlocker(textEpisodeUnlockUseCase, unlockJourneyImagesUseCase, flingSeriesUseCase, adsManager);
  }
}
