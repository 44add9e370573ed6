/*
 * Supplies PremiumHomeBlockUserCase instances from three providers: the book repository, the user
 * profile repository and the locale use case. get asks each provider in turn and passes the
 * results to newInstance, the only place the constructor is called. A change to the use case's
 * constructor therefore needs matching edits here and in the field list. Nothing is cached between
 * calls.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PremiumHomeBlockUserCase_Factory implements Factory<PremiumHomeBlockUserCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<FlingUserProfileRepo> userProfileRepoProvider;

  private final Provider<LocaleUseCase> localeUseCaseProvider;

  public PremiumHomeBlockUserCase_Factory(Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.userProfileRepoProvider = userProfileRepoProvider;
    this.localeUseCaseProvider = localeUseCaseProvider;
  }

  @Override
  public PremiumHomeBlockUserCase get() {
    // The argument order must stay book repo, profile repo, locale, to match newInstance.
    return newInstance(flingRepoProvider.get(), userProfileRepoProvider.get(), localeUseCaseProvider.get());
  }

  public static PremiumHomeBlockUserCase_Factory create(
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    return new PremiumHomeBlockUserCase_Factory(flingRepoProvider, userProfileRepoProvider, localeUseCaseProvider);
  }

  public static PremiumHomeBlockUserCase newInstance(FlingBookRepo flingRepo,
      FlingUserProfileRepo userProfileRepo, LocaleUseCase lcuc) {
    return new PremiumHomeBlockUserCase(flingRepo, userProfileRepo, lcuc);
  }
}
