/*
 * Exposes KeyModule.provide() as a Dagger Factory for RewardViewModel's key string, backed by a
 * single shared instance.
 */
package com.valdarix.fling.feature.gifts.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RewardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RewardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Lazily created singleton. The nested holder class defers construction until first use, and
    // JVM class initialization makes this thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null return from the module with a NullPointerException, as @Provides methods may
    // not yield null.
    return Preconditions.checkNotNullFromProvides(RewardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RewardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RewardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
