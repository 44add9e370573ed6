/*
 * Builds CategoryBooksViewModel instances for Dagger. It holds one Provider for each constructor
 * dependency and resolves all four only when get() is called. create() and the constructor just
 * store the providers. newInstance() is the single place that calls the view model constructor;
 * get() uses it, and callers that already hold the dependencies can call it directly.
 */
package com.valdarix.fling.ui.home;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.usecase.BookGroupUseCase;
import com.valdarix.fling.domain.usecase.BookLikeUseCase;
import com.valdarix.fling.domain.usecase.HideBannerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryBooksViewModel_Factory implements Factory<CategoryBooksViewModel> {
  /**
   * Providers are stored rather than resolved, so building this factory does not build any use
   * case or analytics object.
   */
  private final Provider<BookGroupUseCase> bookGroupUseCaseProvider;

  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<BookLikeUseCase> likeUseCaseProvider;

  private final Provider<HideBannerUseCase> hideBannerUseCaseProvider;

  public CategoryBooksViewModel_Factory(Provider<BookGroupUseCase> bookGroupUseCaseProvider,
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<BookLikeUseCase> likeUseCaseProvider,
      Provider<HideBannerUseCase> hideBannerUseCaseProvider) {
    this.bookGroupUseCaseProvider = bookGroupUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.likeUseCaseProvider = likeUseCaseProvider;
    this.hideBannerUseCaseProvider = hideBannerUseCaseProvider;
  }

  @Override
  public CategoryBooksViewModel get() {
    // Each call asks every provider again, in constructor parameter order. Whether that yields new
    // or shared objects is decided by each provider's binding, not here.
    return newInstance(bookGroupUseCaseProvider.get(), analyticsProvider.get(), likeUseCaseProvider.get(), hideBannerUseCaseProvider.get());
  }

  public static CategoryBooksViewModel_Factory create(
      Provider<BookGroupUseCase> bookGroupUseCaseProvider,
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<BookLikeUseCase> likeUseCaseProvider,
      Provider<HideBannerUseCase> hideBannerUseCaseProvider) {
    return new CategoryBooksViewModel_Factory(bookGroupUseCaseProvider, analyticsProvider, likeUseCaseProvider, hideBannerUseCaseProvider);
  }

  public static CategoryBooksViewModel newInstance(BookGroupUseCase bookGroupUseCase, SwissKnifeAnalytics analytics, BookLikeUseCase likeUseCase, HideBannerUseCase hideBannerUseCase) {
    return new CategoryBooksViewModel(bookGroupUseCase, analytics, likeUseCase, hideBannerUseCase);
  }
}
