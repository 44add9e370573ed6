/*
 * Exposes KeyModule.provide() as a Dagger Factory for GiftControlViewModel's key string, using one
 * shared stateless instance.
 */
package com.valdarix.fling.feature.gifts.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftControlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GiftControlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized only on first use, and the JVM makes that initialization
    // thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module returns null, because a @Provides method may not
    // yield null.
    return Preconditions.checkNotNullFromProvides(GiftControlViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GiftControlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftControlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
