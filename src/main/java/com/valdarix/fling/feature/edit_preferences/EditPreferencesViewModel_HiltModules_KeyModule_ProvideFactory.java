/*
 * Supplies the view model key string from KeyModule as a Dagger factory. create always returns the
 * one shared instance held by InstanceHolder, and get and provide both return the string checked
 * for null.
 */
package com.valdarix.fling.feature.edit_preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditPreferencesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditPreferencesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so a null key never reaches the key set.
    return Preconditions.checkNotNullFromProvides(EditPreferencesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditPreferencesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditPreferencesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
