/*
 * Supplies RecommendAfterBookUseCase instances from four providers: the book repository, the user
 * profile repository, the authors-for-book use case and the locale use case. Two of these
 * dependencies are themselves use cases, so building one of these can also trigger their
 * construction through their own providers. get resolves all four on each call and forwards them
 * to newInstance; no instance is kept between calls.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.repository.FlingUserProfileRepo;
import com.valdarix.fling.ui.author.usecase.AuthorsForBookUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendAfterBookUseCase_Factory implements Factory<RecommendAfterBookUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<FlingUserProfileRepo> flingUserProfileRepoProvider;

  /**
   * This holds a provider for another use case, so this factory depends on how that use case is
   * itself provided.
   */
  private final Provider<AuthorsForBookUseCase> authorsForBookUseCaseProvider;

  private final Provider<LocaleUseCase> localeUseCaseProvider;

  public RecommendAfterBookUseCase_Factory(Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> flingUserProfileRepoProvider,
      Provider<AuthorsForBookUseCase> authorsForBookUseCaseProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.flingUserProfileRepoProvider = flingUserProfileRepoProvider;
    this.authorsForBookUseCaseProvider = authorsForBookUseCaseProvider;
    this.localeUseCaseProvider = localeUseCaseProvider;
  }

  @Override
  public RecommendAfterBookUseCase get() {
    // Resolution order is book repo, profile repo, authors use case, locale use case; it must
    // match newInstance's parameters.
    return newInstance(flingRepoProvider.get(), flingUserProfileRepoProvider.get(), authorsForBookUseCaseProvider.get(), localeUseCaseProvider.get());
  }

  public static RecommendAfterBookUseCase_Factory create(Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingUserProfileRepo> flingUserProfileRepoProvider,
      Provider<AuthorsForBookUseCase> authorsForBookUseCaseProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    return new RecommendAfterBookUseCase_Factory(flingRepoProvider, flingUserProfileRepoProvider, authorsForBookUseCaseProvider, localeUseCaseProvider);
  }

  public static RecommendAfterBookUseCase newInstance(FlingBookRepo flingRepo,
      FlingUserProfileRepo flingUserProfileRepo, AuthorsForBookUseCase afbuc,
      LocaleUseCase loc) {
    return new RecommendAfterBookUseCase(flingRepo, flingUserProfileRepo, afbuc, loc);
  }
}
