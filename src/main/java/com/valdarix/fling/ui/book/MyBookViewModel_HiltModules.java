/*
 * Registers MyBookViewModel with Hilt's view model factory: BindsModule puts the injected view
 * model into a map keyed by its full class name, and KeyModule adds that same name to a set of
 * keys.
 */
package com.valdarix.fling.ui.book;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyBookViewModel_HiltModules {
  private MyBookViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valdarix.fling.ui.book.MyBookViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MyBookViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must equal the StringKey in BindsModule, or the key won't find the bound view
      // model.
      return "com.valdarix.fling.ui.book.MyBookViewModel";
    }
  }
}
