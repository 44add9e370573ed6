/*
 * Builds DiscoverViewModel instances for Dagger from seven providers: bookmarks, book like,
 * authors for a book, premium flow, soon books, collection with selection, and discover. create
 * stores the providers. Each get call takes one value from every provider in constructor order and
 * hands them to newInstance, which calls the view model's constructor. get therefore returns a new
 * view model every time, while sharing of the dependencies depends on how each provider is bound.
 */
package com.valdarix.fling.feature.discover.vm;

import com.valdarix.fling.domain.usecase.BookLikeUseCase;
import com.valdarix.fling.domain.usecase.BookmarksUseCase;
import com.valdarix.fling.domain.usecase.CollectionWithSelectedUseCase;
import com.valdarix.fling.domain.usecase.DiscoverUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.domain.usecase.SoonBooksUseCase;
import com.valdarix.fling.ui.author.usecase.AuthorsForBookUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoverViewModel_Factory implements Factory<DiscoverViewModel> {
  // Providers are stored instead of resolved values, so each dependency is looked up again on
  // every get call rather than once when the factory is built.
  private final Provider<BookmarksUseCase> bookmarksUseCaseProvider;

  private final Provider<BookLikeUseCase> likeUseCaseProvider;

  private final Provider<AuthorsForBookUseCase> authorsForBookUseCaseProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  private final Provider<SoonBooksUseCase> soonBooksUseCaseProvider;

  private final Provider<CollectionWithSelectedUseCase> collectionWithSelectedUseCaseProvider;

  private final Provider<DiscoverUseCase> discoverUseCaseProvider;

  public DiscoverViewModel_Factory(Provider<BookmarksUseCase> bookmarksUseCaseProvider,
      Provider<BookLikeUseCase> likeUseCaseProvider,
      Provider<AuthorsForBookUseCase> authorsForBookUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<SoonBooksUseCase> soonBooksUseCaseProvider,
      Provider<CollectionWithSelectedUseCase> collectionWithSelectedUseCaseProvider,
      Provider<DiscoverUseCase> discoverUseCaseProvider) {
    this.bookmarksUseCaseProvider = bookmarksUseCaseProvider;
    this.likeUseCaseProvider = likeUseCaseProvider;
    this.authorsForBookUseCaseProvider = authorsForBookUseCaseProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
    this.soonBooksUseCaseProvider = soonBooksUseCaseProvider;
    this.collectionWithSelectedUseCaseProvider = collectionWithSelectedUseCaseProvider;
    this.discoverUseCaseProvider = discoverUseCaseProvider;
  }

  @Override
  public DiscoverViewModel get() {
    // The provider calls run left to right in the constructor's parameter order. If one provider
    // throws, the providers after it are not called and no view model is built. All seven types
    // differ, so a swapped pair would not compile unless one type can be assigned to the other.
    return newInstance(bookmarksUseCaseProvider.get(), likeUseCaseProvider.get(), authorsForBookUseCaseProvider.get(), premiumFlowUseCaseProvider.get(), soonBooksUseCaseProvider.get(), collectionWithSelectedUseCaseProvider.get(), discoverUseCaseProvider.get());
  }

  // Returns a new factory instance on each call with no caching. The seven providers must be given
  // in the same order as the constructor parameters.
  public static DiscoverViewModel_Factory create(
      Provider<BookmarksUseCase> bookmarksUseCaseProvider,
      Provider<BookLikeUseCase> likeUseCaseProvider,
      Provider<AuthorsForBookUseCase> authorsForBookUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<SoonBooksUseCase> soonBooksUseCaseProvider,
      Provider<CollectionWithSelectedUseCase> collectionWithSelectedUseCaseProvider,
      Provider<DiscoverUseCase> discoverUseCaseProvider) {
    return new DiscoverViewModel_Factory(bookmarksUseCaseProvider, likeUseCaseProvider, authorsForBookUseCaseProvider, premiumFlowUseCaseProvider, soonBooksUseCaseProvider, collectionWithSelectedUseCaseProvider, discoverUseCaseProvider);
  }

  // Builds the view model from dependencies that are already resolved, skipping the providers. get
  // routes through this method, so a constructor change only needs updating here and in get's
  // argument list.
  public static DiscoverViewModel newInstance(BookmarksUseCase bookmarksUseCase,
      BookLikeUseCase likeUseCase, AuthorsForBookUseCase authorsForBookUseCase,
      PremiumFlowUseCase premiumFlowUseCase, SoonBooksUseCase soonBooksUseCase,
      CollectionWithSelectedUseCase collectionWithSelectedUseCase, DiscoverUseCase discoverUseCase) {
    return new DiscoverViewModel(bookmarksUseCase, likeUseCase, authorsForBookUseCase, premiumFlowUseCase, soonBooksUseCase, collectionWithSelectedUseCase, discoverUseCase);
  }
}
