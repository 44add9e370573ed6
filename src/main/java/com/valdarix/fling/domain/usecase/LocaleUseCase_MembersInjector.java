/*
 * Sets the audioPlayerManager field of an existing LocaleUseCase to a Lazy built from the
 * AudioPlayerManager provider. LocaleUseCase_Factory calls the static injectAudioPlayerManager
 * directly after constructing each instance.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.domain.manager.AudioPlayerManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LocaleUseCase_MembersInjector implements MembersInjector<LocaleUseCase> {
  private final Provider<AudioPlayerManager> audioPlayerManagerProvider;

  public LocaleUseCase_MembersInjector(Provider<AudioPlayerManager> audioPlayerManagerProvider) {
    this.audioPlayerManagerProvider = audioPlayerManagerProvider;
  }

  public static MembersInjector<LocaleUseCase> create(
      Provider<AudioPlayerManager> audioPlayerManagerProvider) {
    return new LocaleUseCase_MembersInjector(audioPlayerManagerProvider);
  }

  @Override
  public void injectMembers(LocaleUseCase instance) {
    // Each call wraps the provider in a fresh Lazy, so two injected LocaleUseCase objects resolve
    // their managers separately.
    injectAudioPlayerManager(instance, DoubleCheck.lazy(audioPlayerManagerProvider));
  }

  public static void injectAudioPlayerManager(
      LocaleUseCase instance, Lazy<AudioPlayerManager> audioPlayerManager) {
    // Overwrites any value already in the field, so injecting twice replaces the earlier Lazy.
    instance.audioPlayerManager = audioPlayerManager;
  }
}
