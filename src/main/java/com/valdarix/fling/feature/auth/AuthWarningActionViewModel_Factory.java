/*
 * Constructs AuthWarningActionViewModel for Dagger from five dependencies: app local storage,
 * audio player manager, auth use case, network manager and an Android Context. Each dependency
 * sits behind its own Provider, which the constructor or create() stores, and each is resolved
 * only when get() runs, once per call. get() passes the resolved values to newInstance in the
 * order of the view model's constructor parameters. Adding or reordering a dependency therefore
 * means changing the fields, constructor, create(), get() and newInstance together.
 */
package com.valdarix.fling.feature.auth;

import android.content.Context;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.AudioPlayerManager;
import com.valdarix.fling.domain.manager.NetworkManager;
import com.valdarix.fling.domain.usecase.AuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthWarningActionViewModel_Factory implements Factory<AuthWarningActionViewModel> {
  private final Provider<AppLocalStorage> appLocalStorageProvider;

  private final Provider<AudioPlayerManager> audioPlayerManagerProvider;

  private final Provider<AuthUseCase> authUseCaseProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Which Context the view model receives is decided by whatever binds Context for this provider,
   * not by this class.
   */
  private final Provider<Context> contextProvider;

  public AuthWarningActionViewModel_Factory(Provider<AppLocalStorage> appLocalStorageProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider,
      Provider<AuthUseCase> authUseCaseProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<Context> contextProvider) {
    this.appLocalStorageProvider = appLocalStorageProvider;
    this.audioPlayerManagerProvider = audioPlayerManagerProvider;
    this.authUseCaseProvider = authUseCaseProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthWarningActionViewModel get() {
    return newInstance(appLocalStorageProvider.get(), audioPlayerManagerProvider.get(), authUseCaseProvider.get(), networkManagerProvider.get(), contextProvider.get());
  }

  public static AuthWarningActionViewModel_Factory create(
      Provider<AppLocalStorage> appLocalStorageProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider,
      Provider<AuthUseCase> authUseCaseProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<Context> contextProvider) {
    return new AuthWarningActionViewModel_Factory(appLocalStorageProvider, audioPlayerManagerProvider, authUseCaseProvider, networkManagerProvider, contextProvider);
  }

  /**
   * Static entry point that takes ready instances, so callers can build the view model without
   * providers.
   */
  public static AuthWarningActionViewModel newInstance(AppLocalStorage appLocalStorage,
      AudioPlayerManager audioPlayerManager, AuthUseCase authUseCase,
      NetworkManager networkManager, Context context) {
    return new AuthWarningActionViewModel(appLocalStorage, audioPlayerManager, authUseCase, networkManager, context);
  }
}
