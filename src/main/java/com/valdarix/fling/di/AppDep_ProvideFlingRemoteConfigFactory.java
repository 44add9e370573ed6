/*
 * Supplies FlingRemoteConfig by calling AppDep.provideFlingRemoteConfig with no inputs. It has no
 * providers, so each get() depends only on the module, and a null return raises a
 * NullPointerException.
 */
package com.valdarix.fling.di;

import com.valdarix.fling.domain.manager.FlingRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDep_ProvideFlingRemoteConfigFactory implements Factory<FlingRemoteConfig> {
  private final AppDep module;

  public AppDep_ProvideFlingRemoteConfigFactory(AppDep module) {
    this.module = module;
  }

  @Override
  public FlingRemoteConfig get() {
    return provideFlingRemoteConfig(module);
  }

  public static AppDep_ProvideFlingRemoteConfigFactory create(AppDep module) {
    return new AppDep_ProvideFlingRemoteConfigFactory(module);
  }

  /**
   * Runs the module method on every call; this class keeps no config of its own.
   */
  public static FlingRemoteConfig provideFlingRemoteConfig(AppDep instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlingRemoteConfig());
  }
}
