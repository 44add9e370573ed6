/*
 * Adapts the module's ads config method to a Factory. Each get() pulls a Context from its provider
 * and asks the module for a config. Each factory object keeps its own state, the module and the
 * context provider, which create() and the constructor take as given.
 */
package com.valdarix.fling;

import android.content.Context;

import com.valdarix.fling.ads.AdsManagerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AdsManagerConfig from the FreeRegularModule, a new config on every get().
 */
public final class FreeRegularModule_GetFlingAdsManagerConfigFactory implements Factory<AdsManagerConfig> {
  private final FreeRegularModule module;

  private final Provider<Context> contextProvider;

  public FreeRegularModule_GetFlingAdsManagerConfigFactory(FreeRegularModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdsManagerConfig get() {
    // Context is read at call time, not at construction, so the provider decides which instance
    // each config is built from.
    return getFlingAdsManagerConfig(module, contextProvider.get());
  }

  public static FreeRegularModule_GetFlingAdsManagerConfigFactory create(FreeRegularModule module, Provider<Context> contextProvider) {
    return new FreeRegularModule_GetFlingAdsManagerConfigFactory(module, contextProvider);
  }

  /**
   * A null from the module throws NullPointerException here.
   */
  public static AdsManagerConfig getFlingAdsManagerConfig(FreeRegularModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getFlingAdsManagerConfig(context));
  }
}
