/*
 * Registers RewardViewModel with Hilt's view-model lookup through two Dagger modules. Both modules
 * must carry the identical fully qualified class-name string.
 */
package com.valdarix.fling.feature.gifts.vm;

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
public final class RewardViewModel_HiltModules {
  private RewardViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the string-keyed ViewModel map. The key has to equal the one
     * KeyModule provides, or the class-name lookup fails.
     */
    @Binds
    @IntoMap
    @StringKey("com.valdarix.fling.feature.gifts.vm.RewardViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(RewardViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same key to the set Hilt uses to list injectable view models.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.valdarix.fling.feature.gifts.vm.RewardViewModel";
    }
  }
}
