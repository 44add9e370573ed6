/*
 * Supplies the ParentModeEnterPasswordViewModel key string through one shared factory object. The
 * JVM initializes the holder's INSTANCE the first time create touches the holder class.
 */
package com.valdarix.fling.feature.parent_mode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParentModeEnterPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ParentModeEnterPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide returns null. It returns a string
    // literal, so the check passes.
    return Preconditions.checkNotNullFromProvides(ParentModeEnterPasswordViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ParentModeEnterPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParentModeEnterPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
