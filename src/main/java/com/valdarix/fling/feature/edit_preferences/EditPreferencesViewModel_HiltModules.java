/*
 * Registers EditPreferencesViewModel with Hilt's view model lookup through two modules.
 * BindsModule puts the view model into a map keyed by its fully qualified class name. KeyModule
 * adds the same name to a set of keys.
 */
package com.valdarix.fling.feature.edit_preferences;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditPreferencesViewModel_HiltModules {
  private EditPreferencesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey here and the string returned by KeyModule.provide must be identical; if they
     * differ, the name in the key set has no matching entry in the map.
     */
    @Binds
    @IntoMap
    @StringKey("com.valdarix.fling.feature.edit_preferences.EditPreferencesViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(EditPreferencesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.valdarix.fling.feature.edit_preferences.EditPreferencesViewModel";
    }
  }
}
