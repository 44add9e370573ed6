/*
 * Supplies CollectionWithSelectedUseCase objects to Dagger from providers of the book repository,
 * the user profile repository and a LocaleUseCase. These are the same three dependencies
 * CategoriesUseCase takes. They are stored as providers, resolved only when get() is called, and
 * passed through newInstance() to the constructor.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionWithSelectedUseCase_Factory implements Factory<CollectionWithSelectedUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  /**
   * Provides the user profile repository; only the field name differs from the matching field in
   * the categories factory.
   */
  private final Provider<FlingUserProfileRepo> flingUserProfileRepoProvider;

  private final Provider<LocaleUseCase> localeUseCaseProvider;

  public CollectionWithSelectedUseCase_Factory(Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> flingUserProfileRepoProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.flingUserProfileRepoProvider = flingUserProfileRepoProvider;
    this.localeUseCaseProvider = localeUseCaseProvider;
  }

  @Override
  public CollectionWithSelectedUseCase get() {
    // Resolves the book repo, profile repo and locale in that order, and builds a new use case on
    // each call.
    return newInstance(flingRepoProvider.get(), flingUserProfileRepoProvider.get(), localeUseCaseProvider.get());
  }

  public static CollectionWithSelectedUseCase_Factory create(
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> flingUserProfileRepoProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    return new CollectionWithSelectedUseCase_Factory(flingRepoProvider, flingUserProfileRepoProvider, localeUseCaseProvider);
  }

  public static CollectionWithSelectedUseCase newInstance(FlingBookRepo flingRepo,
      FlingUserProfileRepo flingUserProfileRepo, LocaleUseCase localeUseCase) {
    return new CollectionWithSelectedUseCase(flingRepo, flingUserProfileRepo, localeUseCase);
  }
}
