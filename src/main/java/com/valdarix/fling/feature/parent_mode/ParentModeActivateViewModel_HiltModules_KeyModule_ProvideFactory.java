/*
 * Supplies the ParentModeActivateViewModel key string to Dagger through one shared factory object.
 * The holder class creates that object when create first uses it.
 */
package com.valdarix.fling.feature.parent_mode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParentModeActivateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ParentModeActivateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide returns null. It returns a string
    // literal, so the check passes.
    return Preconditions.checkNotNullFromProvides(ParentModeActivateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ParentModeActivateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParentModeActivateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
