package com.valdarix.fling.feature.paywall_with_offers.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaywallWithBookViewModel_HiltModules {
  private PaywallWithBookViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the view model's fully qualified class name, and it must equal the string
     * KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.valdarix.fling.feature.paywall_with_offers.vm.PaywallWithBookViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PaywallWithBookViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to a set of keys. Keep it in step with the map key above.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.valdarix.fling.feature.paywall_with_offers.vm.PaywallWithBookViewModel";
    }
  }
}
