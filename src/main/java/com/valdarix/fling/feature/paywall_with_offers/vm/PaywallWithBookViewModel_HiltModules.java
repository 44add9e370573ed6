/*
 * Registers PaywallWithBookViewModel with Hilt's view-model factory in two parts: KeyModule puts
 * the class name in the key set, and BindsModule maps that same name to the view model. Both
 * strings are the class's fully qualified name and must stay identical.
 */
package com.valdarix.fling.feature.paywall_with_offers.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Not instantiable. It only holds the two modules that register PaywallWithBookViewModel.
 */
public final class PaywallWithBookViewModel_HiltModules {
  private PaywallWithBookViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.valdarix.fling.feature.paywall_with_offers.vm.PaywallWithBookViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valdarix.fling.feature.paywall_with_offers.vm.PaywallWithBookViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PaywallWithBookViewModel vm);
  }
}
