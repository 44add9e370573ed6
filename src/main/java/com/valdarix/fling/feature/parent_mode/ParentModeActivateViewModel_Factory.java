/*
 * Creates ParentModeActivateViewModel objects for Dagger from one AppLocalStorage provider. get
 * fetches the storage and passes it to newInstance, which calls the constructor, so every get
 * returns a new view model.
 */
package com.valdarix.fling.feature.parent_mode;

import com.valdarix.fling.domain.data.AppLocalStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentModeActivateViewModel_Factory implements Factory<ParentModeActivateViewModel> {
  private final Provider<AppLocalStorage> appLocalStorageProvider;

  public ParentModeActivateViewModel_Factory(
      Provider<AppLocalStorage> appLocalStorageProvider) {
    this.appLocalStorageProvider = appLocalStorageProvider;
  }

  @Override
  public ParentModeActivateViewModel get() {
    return newInstance(appLocalStorageProvider.get());
  }

  public static ParentModeActivateViewModel_Factory create(
      Provider<AppLocalStorage> appLocalStorageProvider) {
    return new ParentModeActivateViewModel_Factory(appLocalStorageProvider);
  }

  /**
   * Builds the view model without a provider when the storage is already at hand.
   */
  public static ParentModeActivateViewModel newInstance(AppLocalStorage appLocalStorage) {
    return new ParentModeActivateViewModel(appLocalStorage);
  }
}
