/*
 * Builds EpisodeDownloadUseCase objects from four dependencies: the media and text book download
 * managers, the book repository and an EpisodeVoicesIseCase. The constructor and create only keep
 * the providers. get resolves all four in declaration order and forwards them to newInstance,
 * which calls the use case's constructor, so each get returns a new object.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.feature.download.FlingMediaDownloadManager;
import com.valdarix.fling.feature.text_books.FlingTextBookDownloadManager;
import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodeDownloadUseCase_Factory implements Factory<EpisodeDownloadUseCase> {
  private final Provider<FlingMediaDownloadManager> mediaDownloadManagerProvider;

  private final Provider<FlingTextBookDownloadManager> textDownloadManagerProvider;

  private final Provider<FlingBookRepo> bookRepoProvider;

  private final Provider<EpisodeVoicesIseCase> episodeVoicesIseCaseProvider;

  /**
   * No dependency is fetched here, so a provider whose backing object is costly to build is not
   * touched until the first get.
   */
  public EpisodeDownloadUseCase_Factory(
      Provider<FlingMediaDownloadManager> mediaDownloadManagerProvider,
      Provider<FlingTextBookDownloadManager> textDownloadManagerProvider,
      Provider<FlingBookRepo> bookRepoProvider,
      Provider<EpisodeVoicesIseCase> episodeVoicesIseCaseProvider) {
    this.mediaDownloadManagerProvider = mediaDownloadManagerProvider;
    this.textDownloadManagerProvider = textDownloadManagerProvider;
    this.bookRepoProvider = bookRepoProvider;
    this.episodeVoicesIseCaseProvider = episodeVoicesIseCaseProvider;
  }

  @Override
  public EpisodeDownloadUseCase get() {
    // Every call resolves all four providers again; whether the managers or repository are shared
    // across calls depends on those providers, not on this factory.
    return newInstance(
        mediaDownloadManagerProvider.get(),
        textDownloadManagerProvider.get(),
        bookRepoProvider.get(),
        episodeVoicesIseCaseProvider.get());
  }

  public static EpisodeDownloadUseCase_Factory create(
      Provider<FlingMediaDownloadManager> mediaDownloadManagerProvider,
      Provider<FlingTextBookDownloadManager> textDownloadManagerProvider,
      Provider<FlingBookRepo> bookRepoProvider,
      Provider<EpisodeVoicesIseCase> episodeVoicesIseCaseProvider) {
    return new EpisodeDownloadUseCase_Factory(
        mediaDownloadManagerProvider,
        textDownloadManagerProvider,
        bookRepoProvider,
        episodeVoicesIseCaseProvider);
  }

  /**
   * Lets a caller construct the use case without providers; argument order must match the
   * constructor: media manager, text manager, repo, evic.
   */
  public static EpisodeDownloadUseCase newInstance(
      FlingMediaDownloadManager mediaManager,
      FlingTextBookDownloadManager textManager,
      FlingBookRepo repo,
      EpisodeVoicesIseCase evic) {
    return new EpisodeDownloadUseCase(mediaManager, textManager, repo, evic);
  }
}
