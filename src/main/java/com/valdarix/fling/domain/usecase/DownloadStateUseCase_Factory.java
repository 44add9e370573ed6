/*
 * Produces DownloadStateUseCase objects that combine the media download manager, the text book
 * download manager and an EpisodeVoicesIseCase. Providers are stored at construction and resolved
 * only inside get, which passes the three values to newInstance, so each get builds a fresh use
 * case.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.feature.download.FlingMediaDownloadManager;
import com.valdarix.fling.feature.text_books.FlingTextBookDownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadStateUseCase_Factory implements Factory<DownloadStateUseCase> {
  private final Provider<FlingMediaDownloadManager> downloadManagerProvider;

  private final Provider<FlingTextBookDownloadManager> textDownloadManagerProvider;

  private final Provider<EpisodeVoicesIseCase> episodeVoicesIseCaseProvider;

  /**
   * Keeps the providers unresolved; the managers are obtained on each get call, not once here.
   */
  public DownloadStateUseCase_Factory(
      Provider<FlingMediaDownloadManager> downloadManagerProvider,
      Provider<FlingTextBookDownloadManager> textDownloadManagerProvider,
      Provider<EpisodeVoicesIseCase> episodeVoicesIseCaseProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.textDownloadManagerProvider = textDownloadManagerProvider;
    this.episodeVoicesIseCaseProvider = episodeVoicesIseCaseProvider;
  }

  @Override
  public DownloadStateUseCase get() {
    // Resolves the media manager first, then the text manager, then the EpisodeVoicesIseCase,
    // matching newInstance's positions; the two managers have distinct types, so swapping them
    // fails to compile.
    return newInstance(
        downloadManagerProvider.get(),
        textDownloadManagerProvider.get(),
        episodeVoicesIseCaseProvider.get());
  }

  public static DownloadStateUseCase_Factory create(
      Provider<FlingMediaDownloadManager> downloadManagerProvider,
      Provider<FlingTextBookDownloadManager> textDownloadManagerProvider,
      Provider<EpisodeVoicesIseCase> episodeVoicesIseCaseProvider) {
    return new DownloadStateUseCase_Factory(
        downloadManagerProvider, textDownloadManagerProvider, episodeVoicesIseCaseProvider);
  }

  /**
   * Static path for callers holding concrete instances; it always calls the constructor, so no use
   * case is shared.
   */
  public static DownloadStateUseCase newInstance(
      FlingMediaDownloadManager mediaManager,
      FlingTextBookDownloadManager textManager,
      EpisodeVoicesIseCase evic) {
    return new DownloadStateUseCase(mediaManager, textManager, evic);
  }
}
