/*
 * Wraps KeyModule.provide as a Factory<String>. Both get() and the static provide return the
 * ChatsControlViewModel key through checkNotNullFromProvides, which always passes because the
 * value is a literal. create hands out one shared instance, built by InstanceHolder on first use.
 */
package com.valdarix.fling.feature.chat.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatsControlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChatsControlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChatsControlViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChatsControlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatsControlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
