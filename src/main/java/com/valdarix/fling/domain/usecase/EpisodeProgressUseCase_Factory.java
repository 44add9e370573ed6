/*
 * Creates EpisodeProgressUseCase objects around a single book repository provider, resolving it on
 * each get and passing it to newInstance.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodeProgressUseCase_Factory implements Factory<EpisodeProgressUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  /**
   * Stores the provider only; the repository is fetched on each get call.
   */
  public EpisodeProgressUseCase_Factory(Provider<FlingBookRepo> flingRepoProvider) {
    this.flingRepoProvider = flingRepoProvider;
  }

  @Override
  public EpisodeProgressUseCase get() {
    return newInstance(flingRepoProvider.get());
  }

  public static EpisodeProgressUseCase_Factory create(
      Provider<FlingBookRepo> flingRepoProvider) {
    return new EpisodeProgressUseCase_Factory(flingRepoProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository.
   */
  public static EpisodeProgressUseCase newInstance(FlingBookRepo repo) {
    return new EpisodeProgressUseCase(repo);
  }
}
