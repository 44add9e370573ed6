package com.valdarix.fling.feature.audio;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that AudioOsService names in place of LifecycleService: before the service's onCreate runs it
 * builds the service component through ServiceComponentManager and injects the service through
 * AudioOsService_GeneratedInjector.
 */
public abstract class Hilt_AudioOsService extends LifecycleService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Safe only because AudioOsService is the one class that extends this base.
      ((AudioOsService_GeneratedInjector) this.generatedComponent()).injectAudioOsService(UnsafeCasts.<AudioOsService>unsafeCast(this));
    }
  }
}
