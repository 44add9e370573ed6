/*
 * Builds a SwissKnifeAnalytics from five dependencies: the user profile, book and author
 * repositories, a FlingAnalitycs instance and a book-series header use case. The constructor and
 * create only store the providers. get resolves all five and passes them to newInstance, which
 * calls the SwissKnifeAnalytics constructor.
 */
package com.valdarix.fling.analytics;

import com.valdarix.fling.domain.usecase.BookSeriesHeaderUseCase;
import com.valdarix.fling.repository.FlingAuthorRepo;
import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, and every get call here constructs a new SwissKnifeAnalytics; any
 * sharing of one instance depends on how callers hold this factory.
 */
public final class SwissKnifeAnalytics_Factory implements Factory<SwissKnifeAnalytics> {
  private final Provider<FlingUserProfileRepo> userProfileRepoProvider;

  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<FlingAuthorRepo> flingAuthorRepoProvider;

  private final Provider<FlingAnalitycs> analyticsProvider;

  private final Provider<BookSeriesHeaderUseCase> bookSeriesUseCaseProvider;

  public SwissKnifeAnalytics_Factory(Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingAuthorRepo> flingAuthorRepoProvider,
      Provider<FlingAnalitycs> analyticsProvider,
      Provider<BookSeriesHeaderUseCase> bookSeriesUseCaseProvider) {
    this.userProfileRepoProvider = userProfileRepoProvider;
    this.flingRepoProvider = flingRepoProvider;
    this.flingAuthorRepoProvider = flingAuthorRepoProvider;
    this.analyticsProvider = analyticsProvider;
    this.bookSeriesUseCaseProvider = bookSeriesUseCaseProvider;
  }

  @Override
  public SwissKnifeAnalytics get() {
    // Arguments are fetched left to right, so if a provider throws, the later providers are never
    // called and no instance is created.
    return newInstance(userProfileRepoProvider.get(), flingRepoProvider.get(), flingAuthorRepoProvider.get(), analyticsProvider.get(), bookSeriesUseCaseProvider.get());
  }

  public static SwissKnifeAnalytics_Factory create(
      Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<FlingBookRepo> flingRepoProvider,
      Provider<FlingAuthorRepo> flingAuthorRepoProvider,
      Provider<FlingAnalitycs> analyticsProvider,
      Provider<BookSeriesHeaderUseCase> bookSeriesUseCaseProvider) {
    return new SwissKnifeAnalytics_Factory(userProfileRepoProvider, flingRepoProvider, flingAuthorRepoProvider, analyticsProvider, bookSeriesUseCaseProvider);
  }

  /**
   * Builds an instance from dependencies that are already resolved, without any providers, and
   * adds no null checks of its own.
   */
  public static SwissKnifeAnalytics newInstance(FlingUserProfileRepo userProfileRepo,
      FlingBookRepo flingRepo, FlingAuthorRepo flingAuthorRepo, FlingAnalitycs analytics,
      BookSeriesHeaderUseCase bookSeriesUseCase) {
    return new SwissKnifeAnalytics(userProfileRepo, flingRepo, flingAuthorRepo, analytics, bookSeriesUseCase);
  }
}
