/*
 * Builds DiscoverUseCase objects from four providers. The constructor or create only stores the
 * providers. Each get call resolves the book, author, user profile and locale dependencies in that
 * order and hands them to newInstance. Nothing is cached here, so every get yields a new
 * DiscoverUseCase.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingAuthorRepo;
import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverUseCase_Factory implements Factory<DiscoverUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<FlingAuthorRepo> flingAuthorRepoProvider;

  private final Provider<FlingUserProfileRepo> flingUserProfileRepoProvider;

  private final Provider<LocaleUseCase> localeUseCaseProvider;

  /**
   * Only stores the providers; none is resolved until get, so building the factory does no work. A
   * null provider shows up as a NullPointerException at the first get rather than here.
   */
  public DiscoverUseCase_Factory(
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingAuthorRepo> flingAuthorRepoProvider,
      Provider<FlingUserProfileRepo> flingUserProfileRepoProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    this.flingRepoProvider = flingRepoProvider;
    this.flingAuthorRepoProvider = flingAuthorRepoProvider;
    this.flingUserProfileRepoProvider = flingUserProfileRepoProvider;
    this.localeUseCaseProvider = localeUseCaseProvider;
  }

  @Override
  public DiscoverUseCase get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order; the
    // resolved values must line up with the positional order newInstance expects.
    return newInstance(
        flingRepoProvider.get(),
        flingAuthorRepoProvider.get(),
        flingUserProfileRepoProvider.get(),
        localeUseCaseProvider.get());
  }

  public static DiscoverUseCase_Factory create(
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingAuthorRepo> flingAuthorRepoProvider,
      Provider<FlingUserProfileRepo> flingUserProfileRepoProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    return new DiscoverUseCase_Factory(
        flingRepoProvider,
        flingAuthorRepoProvider,
        flingUserProfileRepoProvider,
        localeUseCaseProvider);
  }

  /**
   * Builds directly from ready dependencies without going through the providers; the parameter
   * order is the constructor's order.
   */
  public static DiscoverUseCase newInstance(
      FlingBookRepo flingRepo,
      FlingAuthorRepo flingAuthorRepo,
      FlingUserProfileRepo flingUserProfileRepo,
      LocaleUseCase luc) {
    return new DiscoverUseCase(flingRepo, flingAuthorRepo, flingUserProfileRepo, luc);
  }
}
