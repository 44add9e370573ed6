/*
 * Hands Dagger the key string for BadAdsViewModel from KeyModule.provide, wrapped in a non-null
 * check. One shared factory sits in the InstanceHolder class and is created on first access, so
 * create() returns the same object each time.
 */
package com.valdarix.fling.feature.badads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BadAdsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BadAdsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BadAdsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BadAdsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BadAdsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
