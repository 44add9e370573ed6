/*
 * Creates ParentModeEnterPasswordViewModel objects for Dagger from three providers: local storage,
 * analytics and a Context. get fetches one value from each and passes them to newInstance, which
 * calls the constructor. Nothing is cached, so each get returns a new view model.
 */
package com.valdarix.fling.feature.parent_mode;

import android.content.Context;

import com.valdarix.fling.analytics.SwissKnifeAnalytics;
import com.valdarix.fling.domain.data.AppLocalStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentModeEnterPasswordViewModel_Factory implements Factory<ParentModeEnterPasswordViewModel> {
  private final Provider<AppLocalStorage> appLocalStorageProvider;

  private final Provider<SwissKnifeAnalytics> analyticsProvider;

  private final Provider<Context> contextProvider;

  public ParentModeEnterPasswordViewModel_Factory(
      Provider<AppLocalStorage> appLocalStorageProvider,
      Provider<SwissKnifeAnalytics> analyticsProvider, Provider<Context> contextProvider) {
    this.appLocalStorageProvider = appLocalStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ParentModeEnterPasswordViewModel get() {
    // The arguments are evaluated left to right, storage first and Context last. If one provider
    // throws, the later ones are not called and no view model is built.
    return newInstance(appLocalStorageProvider.get(), analyticsProvider.get(), contextProvider.get());
  }

  public static ParentModeEnterPasswordViewModel_Factory create(
      Provider<AppLocalStorage> appLocalStorageProvider,
      Provider<SwissKnifeAnalytics> analyticsProvider, Provider<Context> contextProvider) {
    return new ParentModeEnterPasswordViewModel_Factory(appLocalStorageProvider, analyticsProvider, contextProvider);
  }

  /**
   * Builds the view model from values already in hand. The Context, which get takes from
   * contextProvider, is passed on as appContext.
   */
  public static ParentModeEnterPasswordViewModel newInstance(AppLocalStorage appLocalStorage,
      SwissKnifeAnalytics analytics, Context appContext) {
    return new ParentModeEnterPasswordViewModel(appLocalStorage, analytics, appContext);
  }
}
