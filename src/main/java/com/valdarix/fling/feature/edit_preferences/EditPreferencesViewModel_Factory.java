/*
 * Builds EditPreferencesViewModel instances for Dagger from four providers: onboarding topics,
 * user profile, analytics and an Android Context. create stores the providers. Each get call takes
 * one value from each provider in constructor order and passes them to newInstance, which calls
 * the constructor, so every get returns a new view model.
 */
package com.valdarix.fling.feature.edit_preferences;

import android.content.Context;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.usecase.OnboardingTopicsUseCase;
import com.valdarix.fling.domain.usecase.UserProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditPreferencesViewModel_Factory implements Factory<EditPreferencesViewModel> {
  private final Provider<OnboardingTopicsUseCase> onboardingTopicsUseCaseProvider;

  private final Provider<UserProfileUseCase> userProfileUseCaseProvider;

  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  // The Context is resolved through its provider on each get call like the other dependencies, so
  // which Context the view model receives depends on how Context is bound.
  private final Provider<Context> contextProvider;

  public EditPreferencesViewModel_Factory(
      Provider<OnboardingTopicsUseCase> onboardingTopicsUseCaseProvider,
      Provider<UserProfileUseCase> userProfileUseCaseProvider,
      Provider<SwissKnifeAnalytics> analyticsProvider, Provider<Context> contextProvider) {
    this.onboardingTopicsUseCaseProvider = onboardingTopicsUseCaseProvider;
    this.userProfileUseCaseProvider = userProfileUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EditPreferencesViewModel get() {
    // The arguments follow the constructor order: topics, profile, analytics, context. The four
    // types differ, so a swap would fail to compile unless one type can be assigned to another.
    return newInstance(onboardingTopicsUseCaseProvider.get(), userProfileUseCaseProvider.get(), analyticsProvider.get(), contextProvider.get());
  }

  public static EditPreferencesViewModel_Factory create(
      Provider<OnboardingTopicsUseCase> onboardingTopicsUseCaseProvider,
      Provider<UserProfileUseCase> userProfileUseCaseProvider,
      Provider<SwissKnifeAnalytics> analyticsProvider, Provider<Context> contextProvider) {
    return new EditPreferencesViewModel_Factory(onboardingTopicsUseCaseProvider, userProfileUseCaseProvider, analyticsProvider, contextProvider);
  }

  public static EditPreferencesViewModel newInstance(
      OnboardingTopicsUseCase onboardingTopicsUseCase, UserProfileUseCase userProfileUseCase,
      SwissKnifeAnalytics analytics, Context context) {
    return new EditPreferencesViewModel(onboardingTopicsUseCase, userProfileUseCase, analytics, context);
  }
}
