/*
 * Gives a WatchAdForDownloadFragment its localStorage field, the only dependency this injector
 * handles. injectMembers reads the provider once per call and passes the value to
 * injectLocalStorage, which assigns the field directly without a null check. Until injection has
 * run, the field holds its default value.
 */
package com.valdarix.fling.ui.free;

import com.valdarix.fling.domain.data.AppLocalStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchAdForDownloadFragment_MembersInjector implements MembersInjector<WatchAdForDownloadFragment> {
  private final Provider<AppLocalStorage> localStorageProvider;

  public WatchAdForDownloadFragment_MembersInjector(
      Provider<AppLocalStorage> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<WatchAdForDownloadFragment> create(
      Provider<AppLocalStorage> localStorageProvider) {
    return new WatchAdForDownloadFragment_MembersInjector(localStorageProvider);
  }

  @Override
  public void injectMembers(WatchAdForDownloadFragment instance) {
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectLocalStorage(WatchAdForDownloadFragment instance,
      AppLocalStorage localStorage) {
    instance.localStorage = localStorage;
  }
}
