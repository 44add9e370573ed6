/*
 * Builds SoundManager objects from an Android Context and the paywall ads manager. Both come from
 * Providers only when get() runs. create() wraps the providers, and newInstance() calls the
 * SoundManager constructor directly.
 */
package com.valdarix.fling.feature.sound;

import android.content.Context;

import com.valdarix.fling.domain.manager.FlingPaywallAdsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundManager_Factory implements Factory<SoundManager> {
  private final Provider<Context> contextProvider;

  private final Provider<FlingPaywallAdsManager> adsManagerProvider;

  public SoundManager_Factory(Provider<Context> contextProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider) {
    this.contextProvider = contextProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  @Override
  public SoundManager get() {
    // The Context is resolved before the ads manager, matching the constructor's parameter order.
    // A new SoundManager results from each call.
    return newInstance(contextProvider.get(), adsManagerProvider.get());
  }

  public static SoundManager_Factory create(Provider<Context> contextProvider,
      Provider<FlingPaywallAdsManager> adsManagerProvider) {
    return new SoundManager_Factory(contextProvider, adsManagerProvider);
  }

  public static SoundManager newInstance(Context context, FlingPaywallAdsManager adsManager) {
    return new SoundManager(context, adsManager);
  }
}
