/*
 * Builds AuthorDiscoverInfoViewModel instances for Dagger from seven providers: analytics, authors
 * for a book, follow author, book like, user reward, premium flow and remote config. create stores
 * the providers. Each get call takes one value from every provider and passes them in constructor
 * order to newInstance, which calls the view model's constructor. So every get returns a new view
 * model, and each dependency in it is whatever its provider returns at that moment.
 */
package com.valdarix.fling.feature.discover.vm;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.usecase.BookLikeUseCase;
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase;
import com.valdarix.fling.domain.usecase.UserRewardUseCase;
import com.valdarix.fling.ui.author.usecase.AuthorsForBookUseCase;
import com.valdarix.fling.ui.author.usecase.FollowAuthorUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthorDiscoverInfoViewModel_Factory implements Factory<AuthorDiscoverInfoViewModel> {
  // Providers are kept instead of values, so dependencies are resolved at each get call rather
  // than when the factory is built.
  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<AuthorsForBookUseCase> authorsForBookUseCaseProvider;

  private final Provider<FollowAuthorUseCase> followAuthorUseCaseProvider;

  private final Provider<BookLikeUseCase> likeUseCaseProvider;

  private final Provider<UserRewardUseCase> userRewardUseCaseProvider;

  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  public AuthorDiscoverInfoViewModel_Factory(Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<AuthorsForBookUseCase> authorsForBookUseCaseProvider,
      Provider<FollowAuthorUseCase> followAuthorUseCaseProvider,
      Provider<BookLikeUseCase> likeUseCaseProvider,
      Provider<UserRewardUseCase> userRewardUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    this.analyticsProvider = analyticsProvider;
    this.authorsForBookUseCaseProvider = authorsForBookUseCaseProvider;
    this.followAuthorUseCaseProvider = followAuthorUseCaseProvider;
    this.likeUseCaseProvider = likeUseCaseProvider;
    this.userRewardUseCaseProvider = userRewardUseCaseProvider;
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AuthorDiscoverInfoViewModel get() {
    // The argument order must match the view model constructor's parameter order. All seven
    // parameter types differ, so swapping two arguments would not compile unless one type can be
    // assigned to the other.
    return newInstance(analyticsProvider.get(), authorsForBookUseCaseProvider.get(), followAuthorUseCaseProvider.get(), likeUseCaseProvider.get(), userRewardUseCaseProvider.get(), premiumFlowUseCaseProvider.get(), remoteConfigProvider.get());
  }

  // Returns a new factory on every call and does no caching of its own.
  public static AuthorDiscoverInfoViewModel_Factory create(
      Provider<SwissKnifeAnalytics> analyticsProvider,
      Provider<AuthorsForBookUseCase> authorsForBookUseCaseProvider,
      Provider<FollowAuthorUseCase> followAuthorUseCaseProvider,
      Provider<BookLikeUseCase> likeUseCaseProvider,
      Provider<UserRewardUseCase> userRewardUseCaseProvider,
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider) {
    return new AuthorDiscoverInfoViewModel_Factory(analyticsProvider, authorsForBookUseCaseProvider, followAuthorUseCaseProvider, likeUseCaseProvider, userRewardUseCaseProvider, premiumFlowUseCaseProvider, remoteConfigProvider);
  }

  // Builds the view model directly from dependencies the caller already holds, without any
  // providers. get also goes through this method, so a change to the constructor's parameters
  // means updating this call and the argument list in get.
  public static AuthorDiscoverInfoViewModel newInstance(SwissKnifeAnalytics analytics,
      AuthorsForBookUseCase authorsForBookUseCase, FollowAuthorUseCase followAuthorUseCase,
      BookLikeUseCase likeUseCase, UserRewardUseCase userRewardUseCase,
      PremiumFlowUseCase premiumFlowUseCase, FlingRemoteConfig remoteConfig) {
    return new AuthorDiscoverInfoViewModel(analytics, authorsForBookUseCase, followAuthorUseCase, likeUseCase, userRewardUseCase, premiumFlowUseCase, remoteConfig);
  }
}
