/*
 * Registers AuthorDiscoverInfoViewModel with Hilt's view-model lookup through two Dagger modules:
 * one maps the class name to the injected instance, the other adds that same name to the key set.
 */
package com.valdarix.fling.feature.discover.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthorDiscoverInfoViewModel_HiltModules {
  private AuthorDiscoverInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string KeyModule provides, so both entries name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.valdarix.fling.feature.discover.vm.AuthorDiscoverInfoViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AuthorDiscoverInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.valdarix.fling.feature.discover.vm.AuthorDiscoverInfoViewModel";
    }
  }
}
