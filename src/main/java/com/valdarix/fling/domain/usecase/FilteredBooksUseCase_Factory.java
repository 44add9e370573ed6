/*
 * Assembles FilteredBooksUseCase objects from the book repository, the user profile repository and
 * a LocaleUseCase. The providers are held unresolved until get, which fetches the three values in
 * field order and forwards them to newInstance, giving a new use case per call.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilteredBooksUseCase_Factory implements Factory<FilteredBooksUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<FlingUserProfileRepo> userProfileRepoProvider;

  private final Provider<LocaleUseCase> localeUseCaseProvider;

  /**
   * Assignment only; no provider is invoked, so a null provider goes unnoticed until get throws a
   * NullPointerException.
   */
  public FilteredBooksUseCase_Factory(
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.userProfileRepoProvider = userProfileRepoProvider;
    this.localeUseCaseProvider = localeUseCaseProvider;
  }

  @Override
  public FilteredBooksUseCase get() {
    // If the LocaleUseCase provider is LocaleUseCase_Factory, each call here also builds a new
    // LocaleUseCase with its own lazy audio player manager.
    return newInstance(
        flingRepoProvider.get(), userProfileRepoProvider.get(), localeUseCaseProvider.get());
  }

  public static FilteredBooksUseCase_Factory create(
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    return new FilteredBooksUseCase_Factory(
        flingRepoProvider, userProfileRepoProvider, localeUseCaseProvider);
  }

  /**
   * Direct constructor call with ready dependencies, in the order repo, userProfileRepo, luc.
   */
  public static FilteredBooksUseCase newInstance(
      FlingBookRepo repo, FlingUserProfileRepo userProfileRepo, LocaleUseCase luc) {
    return new FilteredBooksUseCase(repo, userProfileRepo, luc);
  }
}
