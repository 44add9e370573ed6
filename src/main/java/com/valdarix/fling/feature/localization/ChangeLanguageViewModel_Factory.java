/*
 * Produces ChangeLanguageViewModel objects for Dagger from three providers for locale logic, local
 * storage and analytics. get() pulls one value from each provider and forwards them to
 * newInstance, which calls the constructor. create builds the factory from the same providers.
 */
package com.valdarix.fling.feature.localization;

import com.valdarix.fling.analytics.FlingAnalitycs;
import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.usecase.LocaleUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeLanguageViewModel_Factory implements Factory<ChangeLanguageViewModel> {
  private final Provider<LocaleUseCase> localeUseCaseProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  private final Provider<FlingAnalitycs> analyticsProvider;

  public ChangeLanguageViewModel_Factory(Provider<LocaleUseCase> localeUseCaseProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<FlingAnalitycs> analyticsProvider) {
    this.localeUseCaseProvider = localeUseCaseProvider;
    this.localStorageProvider = localStorageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ChangeLanguageViewModel get() {
    // Each call queries all three providers again, so every get() builds a new view model. Only
    // scoped dependencies are shared between these view models.
    return newInstance(localeUseCaseProvider.get(), localStorageProvider.get(), analyticsProvider.get());
  }

  public static ChangeLanguageViewModel_Factory create(
      Provider<LocaleUseCase> localeUseCaseProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<FlingAnalitycs> analyticsProvider) {
    return new ChangeLanguageViewModel_Factory(localeUseCaseProvider, localStorageProvider, analyticsProvider);
  }

  // Skips the providers, so the caller passes in the resolved objects.
  public static ChangeLanguageViewModel newInstance(LocaleUseCase localeUseCase,
      AppLocalStorage localStorage, FlingAnalitycs analytics) {
    return new ChangeLanguageViewModel(localeUseCase, localStorage, analytics);
  }
}
