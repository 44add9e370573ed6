/*
 * Supplies SoonBooksUseCase instances from the book repository and the user profile repository.
 * create stores the two providers, and get resolves them on each call and passes them to
 * newInstance in that order. newInstance builds a new use case each time without caching.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoonBooksUseCase_Factory implements Factory<SoonBooksUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<FlingUserProfileRepo> userProfileRepoProvider;

  public SoonBooksUseCase_Factory(Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.userProfileRepoProvider = userProfileRepoProvider;
  }

  @Override
  public SoonBooksUseCase get() {
    // Both repositories come from providers at call time, so a provider that hands out new objects
    // gives each use case its own repositories.
    return newInstance(flingRepoProvider.get(), userProfileRepoProvider.get());
  }

  public static SoonBooksUseCase_Factory create(Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider) {
    return new SoonBooksUseCase_Factory(flingRepoProvider, userProfileRepoProvider);
  }

  public static SoonBooksUseCase newInstance(FlingBookRepo flingRepo,
      FlingUserProfileRepo userProfileRepo) {
    return new SoonBooksUseCase(flingRepo, userProfileRepo);
  }
}
