/*
 * Supplies AppResources by passing a Context from its provider to AppDep.provideAppResources. The
 * Context is fetched on every get() call, not when the factory is built, and a null from the
 * module method raises a NullPointerException.
 */
package com.valdarix.fling.di;

import android.content.Context;

import com.valdarix.fling.domain.data.AppResources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDep_ProvideAppResourcesFactory implements Factory<AppResources> {
  private final AppDep module;

  private final Provider<Context> contextProvider;

  public AppDep_ProvideAppResourcesFactory(AppDep module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppResources get() {
    return provideAppResources(module, contextProvider.get());
  }

  public static AppDep_ProvideAppResourcesFactory create(AppDep module, Provider<Context> contextProvider) {
    return new AppDep_ProvideAppResourcesFactory(module, contextProvider);
  }

  /**
   * Static form used by get() and usable directly with ready instances; the module method runs
   * again on every call, so whether callers share one AppResources depends only on what AppDep
   * returns.
   */
  public static AppResources provideAppResources(AppDep instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppResources(context));
  }
}
