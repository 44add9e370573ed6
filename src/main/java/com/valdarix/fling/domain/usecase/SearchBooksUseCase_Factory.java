/*
 * Supplies SearchBooksUseCase instances from three providers: the book repository, the user
 * profile repository and the locale use case. Its dependency set and wiring match
 * PremiumHomeBlockUserCase_Factory. get resolves the three providers afresh on every call and
 * hands them to newInstance, the one place the constructor is invoked.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchBooksUseCase_Factory implements Factory<SearchBooksUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<FlingUserProfileRepo> userProfileRepoProvider;

  private final Provider<LocaleUseCase> localeUseCaseProvider;

  public SearchBooksUseCase_Factory(Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.userProfileRepoProvider = userProfileRepoProvider;
    this.localeUseCaseProvider = localeUseCaseProvider;
  }

  @Override
  public SearchBooksUseCase get() {
    // If a provider throws, no use case is built; with no handling here, the exception passes
    // straight to the caller of get.
    return newInstance(flingRepoProvider.get(), userProfileRepoProvider.get(), localeUseCaseProvider.get());
  }

  public static SearchBooksUseCase_Factory create(Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    return new SearchBooksUseCase_Factory(flingRepoProvider, userProfileRepoProvider, localeUseCaseProvider);
  }

  public static SearchBooksUseCase newInstance(FlingBookRepo flingRepo,
      FlingUserProfileRepo userProfileRepo, LocaleUseCase lcuc) {
    return new SearchBooksUseCase(flingRepo, userProfileRepo, lcuc);
  }
}
