/*
 * Hooks ChatsControlViewModel into Hilt's view model lookup. BindsModule contributes the instance
 * to the ViewModel map under its fully qualified class name, and KeyModule adds that same name to
 * the key set. The private constructors keep either holder from being instantiated.
 */
package com.valdarix.fling.feature.chat.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChatsControlViewModel_HiltModules {
  private ChatsControlViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valdarix.fling.feature.chat.vm.ChatsControlViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ChatsControlViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.valdarix.fling.feature.chat.vm.ChatsControlViewModel";
    }
  }
}
