/*
 * Supplies FlingMediaDownloadManager by passing a Context from its provider to
 * AppDep.provideMediaDownloadManager. The Context is resolved at each get() call, not at
 * construction, and a null returned by the module raises a NullPointerException.
 */
package com.valdarix.fling.di;

import android.content.Context;

import com.valdarix.fling.feature.download.FlingMediaDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDep_ProvideMediaDownloadManagerFactory implements Factory<FlingMediaDownloadManager> {
  private final AppDep module;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the module and provider; no Context is requested until get() runs, so the factory
   * can be built before a Context is available.
   */
  public AppDep_ProvideMediaDownloadManagerFactory(AppDep module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FlingMediaDownloadManager get() {
    return provideMediaDownloadManager(module, contextProvider.get());
  }

  public static AppDep_ProvideMediaDownloadManagerFactory create(AppDep module,
      Provider<Context> contextProvider) {
    return new AppDep_ProvideMediaDownloadManagerFactory(module, contextProvider);
  }

  /**
   * Static path shared by get() and direct callers; each call runs the module method again.
   */
  public static FlingMediaDownloadManager provideMediaDownloadManager(AppDep instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaDownloadManager(context));
  }
}
