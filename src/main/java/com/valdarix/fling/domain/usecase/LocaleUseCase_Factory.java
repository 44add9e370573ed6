/*
 * Builds LocaleUseCase objects in two steps. get first constructs one from a Context and the local
 * storage through newInstance, then sets its audio player manager field through
 * LocaleUseCase_MembersInjector. The manager is handed over as a Lazy, so the AudioPlayerManager
 * provider is not called while the LocaleUseCase is being created.
 */
package com.valdarix.fling.domain.usecase;

import android.content.Context;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.manager.AudioPlayerManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleUseCase_Factory implements Factory<LocaleUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  private final Provider<AudioPlayerManager> audioPlayerManagerProvider;

  public LocaleUseCase_Factory(
      Provider<Context> contextProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider) {
    this.contextProvider = contextProvider;
    this.localStorageProvider = localStorageProvider;
    this.audioPlayerManagerProvider = audioPlayerManagerProvider;
  }

  @Override
  public LocaleUseCase get() {
    // Field injection can only follow construction, so code inside the LocaleUseCase constructor
    // runs before audioPlayerManager is assigned and sees it unset.
    LocaleUseCase instance = newInstance(contextProvider.get(), localStorageProvider.get());
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it on first use and then keeps
    // returning that same manager; a new Lazy is made for each LocaleUseCase.
    LocaleUseCase_MembersInjector.injectAudioPlayerManager(
        instance, DoubleCheck.lazy(audioPlayerManagerProvider));
    return instance;
  }

  public static LocaleUseCase_Factory create(
      Provider<Context> contextProvider,
      Provider<AppLocalStorage> localStorageProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider) {
    return new LocaleUseCase_Factory(
        contextProvider, localStorageProvider, audioPlayerManagerProvider);
  }

  /**
   * Leaves audioPlayerManager unassigned, so a caller using this directly has to inject it, for
   * example with LocaleUseCase_MembersInjector.injectAudioPlayerManager.
   */
  public static LocaleUseCase newInstance(Context context, AppLocalStorage storage) {
    return new LocaleUseCase(context, storage);
  }
}
