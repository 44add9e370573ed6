/*
 * Builds BookGroupUseCase objects for Dagger from providers of the book repository, the user
 * profile repository, a SpecialCategoryUseCase and a LocaleUseCase. The factory holds the
 * providers and resolves them only inside get(). It routes the results through newInstance(), so
 * Dagger and direct callers share one construction path.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookGroupUseCase_Factory implements Factory<BookGroupUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<FlingUserProfileRepo> userProfileRepoProvider;

  /**
   * Supplies another use case, so obtaining a BookGroupUseCase also builds or reuses a
   * SpecialCategoryUseCase.
   */
  private final Provider<SpecialCategoryUseCase> specialCategoryUseCaseProvider;

  private final Provider<LocaleUseCase> localeUseCaseProvider;

  public BookGroupUseCase_Factory(Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<SpecialCategoryUseCase> specialCategoryUseCaseProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.userProfileRepoProvider = userProfileRepoProvider;
    this.specialCategoryUseCaseProvider = specialCategoryUseCaseProvider;
    this.localeUseCaseProvider = localeUseCaseProvider;
  }

  @Override
  public BookGroupUseCase get() {
    // Arguments are resolved left to right: book repo, profile repo, special category, then
    // locale.
    return newInstance(flingRepoProvider.get(), userProfileRepoProvider.get(), specialCategoryUseCaseProvider.get(), localeUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the four providers without resolving them.
   */
  public static BookGroupUseCase_Factory create(Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<SpecialCategoryUseCase> specialCategoryUseCaseProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    return new BookGroupUseCase_Factory(flingRepoProvider, userProfileRepoProvider, specialCategoryUseCaseProvider, localeUseCaseProvider);
  }

  public static BookGroupUseCase newInstance(FlingBookRepo flingRepo,
      FlingUserProfileRepo userProfileRepo, SpecialCategoryUseCase specialCategoryUseCase,
      LocaleUseCase localeUseCase) {
    return new BookGroupUseCase(flingRepo, userProfileRepo, specialCategoryUseCase, localeUseCase);
  }
}
