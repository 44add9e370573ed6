/*
 * Supplies the PaywallFreeViewModel key string as a Dagger factory. create returns one shared
 * instance, held in a holder class that Java initializes on first access. Both get() and provide()
 * delegate to KeyModule.provide(), and Preconditions fails if that returns null.
 */
package com.valdarix.fling.ui.free;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaywallFreeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaywallFreeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaywallFreeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaywallFreeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaywallFreeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
