/*
 * Registers ParentModeActivateViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model into a map keyed by its fully qualified class name, and KeyModule adds that same name
 * to a key set. The private constructors keep either class from being instantiated.
 */
package com.valdarix.fling.feature.parent_mode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ParentModeActivateViewModel_HiltModules {
  private ParentModeActivateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valdarix.fling.feature.parent_mode.ParentModeActivateViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ParentModeActivateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This text must equal the @StringKey value in BindsModule, because the set entry and the
      // map key are matched by this exact string.
      return "com.valdarix.fling.feature.parent_mode.ParentModeActivateViewModel";
    }
  }
}
