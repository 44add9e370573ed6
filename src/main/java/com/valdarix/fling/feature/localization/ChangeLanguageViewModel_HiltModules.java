/*
 * Registers ChangeLanguageViewModel with Hilt's view-model lookup using two Dagger modules. Both
 * modules must agree on the same fully qualified class-name key.
 */
package com.valdarix.fling.feature.localization;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeLanguageViewModel_HiltModules {
  private ChangeLanguageViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the string-keyed ViewModel map. This key must match KeyModule's
     * string, or no entry is found when looking up by class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.valdarix.fling.feature.localization.ChangeLanguageViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ChangeLanguageViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the key to the set Hilt checks to decide which view models it can create.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.valdarix.fling.feature.localization.ChangeLanguageViewModel";
    }
  }
}
