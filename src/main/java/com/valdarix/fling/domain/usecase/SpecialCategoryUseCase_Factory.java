/*
 * Supplies SpecialCategoryUseCase instances from four providers: the user profile repository, the
 * book repository, local app storage and the locale use case. Here the profile repository comes
 * first, unlike factories that take the book repository first, so argument order in get, create
 * and newInstance must follow this class's own order. Each get resolves all four providers and
 * constructs a new use case. A provider of this use case is one input to
 * SplashRecommendationUseCase_Factory.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialCategoryUseCase_Factory implements Factory<SpecialCategoryUseCase> {
  private final Provider<FlingUserProfileRepo> userProfileRepoProvider;

  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<AppLocalStorage> appStorageProvider;

  private final Provider<LocaleUseCase> localeUseCaseProvider;

  public SpecialCategoryUseCase_Factory(Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<AppLocalStorage> appStorageProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    this.userProfileRepoProvider = userProfileRepoProvider;
    this.flingRepoProvider = flingRepoProvider;
    this.appStorageProvider = appStorageProvider;
    this.localeUseCaseProvider = localeUseCaseProvider;
  }

  @Override
  public SpecialCategoryUseCase get() {
    // The providers are resolved left to right, in the order the fields are declared.
    return newInstance(userProfileRepoProvider.get(), flingRepoProvider.get(), appStorageProvider.get(), localeUseCaseProvider.get());
  }

  public static SpecialCategoryUseCase_Factory create(
      Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<AppLocalStorage> appStorageProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    return new SpecialCategoryUseCase_Factory(userProfileRepoProvider, flingRepoProvider, appStorageProvider, localeUseCaseProvider);
  }

  public static SpecialCategoryUseCase newInstance(FlingUserProfileRepo userProfileRepo,
      FlingBookRepo flingRepo, AppLocalStorage appStorage, LocaleUseCase luc) {
    return new SpecialCategoryUseCase(userProfileRepo, flingRepo, appStorage, luc);
  }
}
