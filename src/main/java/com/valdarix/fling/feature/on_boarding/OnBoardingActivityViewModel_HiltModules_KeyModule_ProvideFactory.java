/*
 * Dagger factory for KeyModule.provide: get and the static provide both return the class-name key,
 * checked to be non-null. create always hands back the one shared instance held in InstanceHolder.
 */
package com.valdarix.fling.feature.on_boarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnBoardingActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnBoardingActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OnBoardingActivityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is loaded, and this instance built, on the first call to create.
     */
    private static final OnBoardingActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
