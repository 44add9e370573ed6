/*
 * Exposes KeyModule.provide as a Factory<String>. get() and the static provide both return the
 * CharacterViewModel key, passed through checkNotNullFromProvides; a literal is never null, so
 * that check always passes. create returns one shared instance that InstanceHolder builds on first
 * use.
 */
package com.valdarix.fling.feature.chat.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CharacterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CharacterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CharacterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CharacterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CharacterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
