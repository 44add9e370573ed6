package com.valdarix.fling.feature.download;

import androidx.annotation.CallSuper;
import androidx.media3.exoplayer.offline.DownloadService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that MediaDownloadService names in place of DownloadService: before the service's onCreate runs it
 * builds the service component through ServiceComponentManager and injects the service through
 * MediaDownloadService_GeneratedInjector.
 */
public abstract class Hilt_MediaDownloadService extends DownloadService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_MediaDownloadService(int foregroundNotificationId) {
    super(foregroundNotificationId);
  }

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
      // Safe only because MediaDownloadService is the one class that extends this base.
      ((MediaDownloadService_GeneratedInjector) this.generatedComponent()).injectMediaDownloadService(UnsafeCasts.<MediaDownloadService>unsafeCast(this));
    }
  }
}
