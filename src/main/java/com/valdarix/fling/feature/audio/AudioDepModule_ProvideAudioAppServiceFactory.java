/*
 * Dagger factory for AudioDepModule's provider method. Both get() and the static
 * provideAudioAppService reach the Kotlin object module through its INSTANCE field.
 */
package com.valdarix.fling.feature.audio;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the one AudioAppService from the AudioDepModule. The Context is resolved from its provider on
 * every get().
 */
public final class AudioDepModule_ProvideAudioAppServiceFactory implements Factory<AudioAppService> {
  private final Provider<Context> contextProvider;

  public AudioDepModule_ProvideAudioAppServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioAppService get() {
    return provideAudioAppService(contextProvider.get());
  }

  /**
   * create only stores the provider; no Context is read until get() is called.
   */
  public static AudioDepModule_ProvideAudioAppServiceFactory create(Provider<Context> contextProvider) {
    return new AudioDepModule_ProvideAudioAppServiceFactory(contextProvider);
  }

  public static AudioAppService provideAudioAppService(Context context) {
    // checkNotNullFromProvides throws if the module returns null, because the binding is declared
    // non-null.
    return Preconditions.checkNotNullFromProvides(AudioDepModule.INSTANCE.provideAudioAppService(context));
  }
}
