/*
 * Produces LikedBookIdsUseCase objects by resolving the book repository provider on each get and
 * passing it to newInstance.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikedBookIdsUseCase_Factory implements Factory<LikedBookIdsUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  public LikedBookIdsUseCase_Factory(Provider<FlingBookRepo> flingRepoProvider) {
    this.flingRepoProvider = flingRepoProvider;
  }

  @Override
  public LikedBookIdsUseCase get() {
    // A new use case is built per call; whether the repository is shared is up to its provider.
    return newInstance(flingRepoProvider.get());
  }

  public static LikedBookIdsUseCase_Factory create(Provider<FlingBookRepo> flingRepoProvider) {
    return new LikedBookIdsUseCase_Factory(flingRepoProvider);
  }

  /**
   * Direct path for callers that already hold a repository.
   */
  public static LikedBookIdsUseCase newInstance(FlingBookRepo repo) {
    return new LikedBookIdsUseCase(repo);
  }
}
