/*
 * Hands Dagger the key string for OfferLogInDialogViewModel from KeyModule.provide, wrapped in a
 * non-null check. The single shared factory lives in the InstanceHolder class and is created on
 * first access, so create() returns the same object every time.
 */
package com.valdarix.fling.feature.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfferLogInDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OfferLogInDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OfferLogInDialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class whose static field is set up only when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final OfferLogInDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfferLogInDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
