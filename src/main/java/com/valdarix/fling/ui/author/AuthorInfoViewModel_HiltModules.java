/*
 * Registers AuthorInfoViewModel for Hilt's view model factory: KeyModule adds the model's class
 * name to the key set, and BindsModule maps the injected model under that name.
 */
package com.valdarix.fling.ui.author;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Not instantiable. It only holds the two modules that register AuthorInfoViewModel.
 */
public final class AuthorInfoViewModel_HiltModules {
  private AuthorInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal BindsModule's StringKey below, or the key set names a model the map lacks.
      return "com.valdarix.fling.ui.author.AuthorInfoViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract because Dagger writes the binding; it has no body to edit.
     */
    @Binds
    @IntoMap
    @StringKey("com.valdarix.fling.ui.author.AuthorInfoViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AuthorInfoViewModel vm);
  }
}
