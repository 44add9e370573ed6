/*
 * Builds OnBoardingActivityViewModel objects for Dagger from fifteen providers, one for each
 * constructor argument. The providers come in once, through the constructor or the static create
 * method, and are kept in final fields. Each call to get asks every provider for a value and
 * passes the results to newInstance, which calls the view model constructor. Nothing is cached
 * here, so each get yields a new view model. Whether two view models share a dependency depends
 * only on what its provider returns.
 */
package com.valdarix.fling.feature.on_boarding;

import android.content.Context;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.manager.NetworkManager;
import com.valdarix.fling.domain.usecase.AuthUseCase;
import com.valdarix.fling.domain.usecase.BookLikeUseCase;
import com.valdarix.fling.domain.usecase.ChapterUnlockUseCase;
import com.valdarix.fling.domain.usecase.LoadAllBooksUseCase;
import com.valdarix.fling.domain.usecase.LocaleUseCase;
import com.valdarix.fling.domain.usecase.MatureContentUserCase;
import com.valdarix.fling.domain.usecase.OnBoardingFinishedUseCase;
import com.valdarix.fling.domain.usecase.OnboardingTopicsUseCase;
import com.valdarix.fling.domain.usecase.RecommendedBooksUseCase;
import com.valdarix.fling.domain.usecase.UserGenderUserCase;
import com.valdarix.fling.domain.usecase.UserSpicyUserCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingActivityViewModel_Factory implements Factory<OnBoardingActivityViewModel> {
  /**
   * Fifteen final provider fields, one per view model dependency, are set only in the constructor
   * and read only in get. None is checked for null here, so a null provider fails with a
   * NullPointerException at the first get call.
   */
  private final Provider<OnboardingTopicsUseCase> onboardingTopicsUseCaseProvider;

  private final Provider<OnBoardingFinishedUseCase> onBoardingFinishedUseCaseProvider;

  private final Provider<FlingRemoteConfig> remoteConfigProvider;

  private final Provider<MatureContentUserCase> matureContentUserCaseProvider;

  private final Provider<UserGenderUserCase> userGenderUserCaseProvider;

  private final Provider<UserSpicyUserCase> userSpicyUserCaseProvider;

  private final Provider<BookLikeUseCase> bookLikeUseCaseProvider;

  private final Provider<RecommendedBooksUseCase> recommendedBooksUseCaseProvider;

  private final Provider<LoadAllBooksUseCase> loadAllBooksUseCaseProvider;

  private final Provider<ChapterUnlockUseCase> chapterUnlockUseCaseProvider;

  private final Provider<AppLocalStorage> appLocalStorageProvider;

  private final Provider<AuthUseCase> authUseCaseProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<LocaleUseCase> localeUseCaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs. The
   * parameters line up one for one with create and with the fields.
   */
  public OnBoardingActivityViewModel_Factory(
      Provider<OnboardingTopicsUseCase> onboardingTopicsUseCaseProvider,
      Provider<OnBoardingFinishedUseCase> onBoardingFinishedUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<MatureContentUserCase> matureContentUserCaseProvider,
      Provider<UserGenderUserCase> userGenderUserCaseProvider,
      Provider<UserSpicyUserCase> userSpicyUserCaseProvider,
      Provider<BookLikeUseCase> bookLikeUseCaseProvider,
      Provider<RecommendedBooksUseCase> recommendedBooksUseCaseProvider,
      Provider<LoadAllBooksUseCase> loadAllBooksUseCaseProvider,
      Provider<ChapterUnlockUseCase> chapterUnlockUseCaseProvider,
      Provider<AppLocalStorage> appLocalStorageProvider,
      Provider<AuthUseCase> authUseCaseProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<LocaleUseCase> localeUseCaseProvider,
      Provider<Context> contextProvider) {
    this.onboardingTopicsUseCaseProvider = onboardingTopicsUseCaseProvider;
    this.onBoardingFinishedUseCaseProvider = onBoardingFinishedUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.matureContentUserCaseProvider = matureContentUserCaseProvider;
    this.userGenderUserCaseProvider = userGenderUserCaseProvider;
    this.userSpicyUserCaseProvider = userSpicyUserCaseProvider;
    this.bookLikeUseCaseProvider = bookLikeUseCaseProvider;
    this.recommendedBooksUseCaseProvider = recommendedBooksUseCaseProvider;
    this.loadAllBooksUseCaseProvider = loadAllBooksUseCaseProvider;
    this.chapterUnlockUseCaseProvider = chapterUnlockUseCaseProvider;
    this.appLocalStorageProvider = appLocalStorageProvider;
    this.authUseCaseProvider = authUseCaseProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.localeUseCaseProvider = localeUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Runs whenever the graph needs this view model. Every call runs all fifteen providers again and
   * returns a distinct object, so two calls give two view models even when some providers hand
   * back the same dependency.
   */
  @Override
  public OnBoardingActivityViewModel get() {
    // Java evaluates these arguments left to right, in the view model constructor's order, from
    // onboarding topics through to the Context. A provider that throws stops the build before any
    // view model exists, and the providers after it are not called.
    return newInstance(onboardingTopicsUseCaseProvider.get(), onBoardingFinishedUseCaseProvider.get(), remoteConfigProvider.get(), matureContentUserCaseProvider.get(), userGenderUserCaseProvider.get(), userSpicyUserCaseProvider.get(), bookLikeUseCaseProvider.get(), recommendedBooksUseCaseProvider.get(), loadAllBooksUseCaseProvider.get(), chapterUnlockUseCaseProvider.get(), appLocalStorageProvider.get(), authUseCaseProvider.get(), networkManagerProvider.get(), localeUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point for wiring the factory. It forwards the fifteen providers to the
   * constructor unchanged and in the same order, and it fetches no values itself.
   */
  public static OnBoardingActivityViewModel_Factory create(
      Provider<OnboardingTopicsUseCase> onboardingTopicsUseCaseProvider,
      Provider<OnBoardingFinishedUseCase> onBoardingFinishedUseCaseProvider,
      Provider<FlingRemoteConfig> remoteConfigProvider,
      Provider<MatureContentUserCase> matureContentUserCaseProvider,
      Provider<UserGenderUserCase> userGenderUserCaseProvider,
      Provider<UserSpicyUserCase> userSpicyUserCaseProvider,
      Provider<BookLikeUseCase> bookLikeUseCaseProvider,
      Provider<RecommendedBooksUseCase> recommendedBooksUseCaseProvider,
      Provider<LoadAllBooksUseCase> loadAllBooksUseCaseProvider,
      Provider<ChapterUnlockUseCase> chapterUnlockUseCaseProvider,
      Provider<AppLocalStorage> appLocalStorageProvider,
      Provider<AuthUseCase> authUseCaseProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<LocaleUseCase> localeUseCaseProvider,
      Provider<Context> contextProvider) {
    return new OnBoardingActivityViewModel_Factory(onboardingTopicsUseCaseProvider, onBoardingFinishedUseCaseProvider, remoteConfigProvider, matureContentUserCaseProvider, userGenderUserCaseProvider, userSpicyUserCaseProvider, bookLikeUseCaseProvider, recommendedBooksUseCaseProvider, loadAllBooksUseCaseProvider, chapterUnlockUseCaseProvider, appLocalStorageProvider, authUseCaseProvider, networkManagerProvider, localeUseCaseProvider, contextProvider);
  }

  /**
   * Builds a view model from values already in hand, without the providers, for code that holds
   * the dependencies directly. The Context, which get takes from contextProvider, arrives as
   * appContext and is passed last to the constructor.
   */
  public static OnBoardingActivityViewModel newInstance(
      OnboardingTopicsUseCase onboardingTopicsUseCase,
      OnBoardingFinishedUseCase onBoardingFinishedUseCase, FlingRemoteConfig remoteConfig,
      MatureContentUserCase matureContentUserCase, UserGenderUserCase userGenderUserCase,
      UserSpicyUserCase userSpicyUserCase, BookLikeUseCase bookLikeUseCase,
      RecommendedBooksUseCase recommendedBooksUseCase,
      LoadAllBooksUseCase loadAllBooksUseCase, ChapterUnlockUseCase chapterUnlockUseCase,
      AppLocalStorage appLocalStorage, AuthUseCase authUseCase, NetworkManager networkManager,
      LocaleUseCase localeUseCase, Context appContext) {
    return new OnBoardingActivityViewModel(onboardingTopicsUseCase, onBoardingFinishedUseCase, remoteConfig, matureContentUserCase, userGenderUserCase, userSpicyUserCase, bookLikeUseCase, recommendedBooksUseCase, loadAllBooksUseCase, chapterUnlockUseCase, appLocalStorage, authUseCase, networkManager, localeUseCase, appContext);
  }
}
