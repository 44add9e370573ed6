/*
 * Creates CategoriesUseCase objects for Dagger from providers of the book repository, the user
 * profile repository and a LocaleUseCase. The providers are stored by the constructor or create(),
 * then resolved in argument order by get(). get() passes them to newInstance(), which runs the use
 * case constructor.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesUseCase_Factory implements Factory<CategoriesUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<FlingUserProfileRepo> userProfileRepoProvider;

  /**
   * Resolving this provider yields a LocaleUseCase, which several other factories here also take.
   */
  private final Provider<LocaleUseCase> localeUseCaseProvider;

  public CategoriesUseCase_Factory(Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.userProfileRepoProvider = userProfileRepoProvider;
    this.localeUseCaseProvider = localeUseCaseProvider;
  }

  @Override
  public CategoriesUseCase get() {
    return newInstance(flingRepoProvider.get(), userProfileRepoProvider.get(), localeUseCaseProvider.get());
  }

  public static CategoriesUseCase_Factory create(Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    return new CategoriesUseCase_Factory(flingRepoProvider, userProfileRepoProvider, localeUseCaseProvider);
  }

  /**
   * Direct construction without providers. The argument order matches the CategoriesUseCase
   * constructor.
   */
  public static CategoriesUseCase newInstance(FlingBookRepo flingRepo,
      FlingUserProfileRepo userProfileRepo, LocaleUseCase localeUseCase) {
    return new CategoriesUseCase(flingRepo, userProfileRepo, localeUseCase);
  }
}
