/*
 * Supplies AppLocalStorage by passing a Context from its provider to
 * AppDep.provideAppLocalStorage. The Context is fetched on every get() call rather than at
 * construction, and a null result from the module method is rejected with a NullPointerException
 * instead of being handed on.
 */
package com.valdarix.fling.di;

import android.content.Context;

import com.valdarix.fling.domain.data.AppLocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDep_ProvideAppLocalStorageFactory implements Factory<AppLocalStorage> {
  private final AppDep module;

  private final Provider<Context> contextProvider;

  public AppDep_ProvideAppLocalStorageFactory(AppDep module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppLocalStorage get() {
    return provideAppLocalStorage(module, contextProvider.get());
  }

  public static AppDep_ProvideAppLocalStorageFactory create(AppDep module, Provider<Context> contextProvider) {
    return new AppDep_ProvideAppLocalStorageFactory(module, contextProvider);
  }

  /**
   * Static, so a caller that already holds an AppDep and a Context can get storage without
   * building a factory; the null check sits here, so a module returning null fails at this point
   * and not later inside a consumer.
   */
  public static AppLocalStorage provideAppLocalStorage(AppDep instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppLocalStorage(context));
  }
}
