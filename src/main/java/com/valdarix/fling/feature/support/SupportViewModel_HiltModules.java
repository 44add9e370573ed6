/*
 * Registers SupportViewModel with Hilt's view-model factory. KeyModule adds its class name to the
 * key set, which lets the factory create it. BindsModule maps the same name to the view model
 * instance.
 */
package com.valdarix.fling.feature.support;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SupportViewModel_HiltModules {
  private SupportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string KeyModule.provide returns. Both are
     * SupportViewModel's fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.valdarix.fling.feature.support.SupportViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SupportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.valdarix.fling.feature.support.SupportViewModel";
    }
  }
}
