/*
 * Creates FlingTextBookDownloadManager objects for Dagger by resolving a Context Provider on each
 * get() and passing the result to the constructor.
 */
package com.valdarix.fling.feature.text_books;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlingTextBookDownloadManager_Factory implements Factory<FlingTextBookDownloadManager> {
  private final Provider<Context> contextProvider;

  public FlingTextBookDownloadManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FlingTextBookDownloadManager get() {
    // Each call resolves the Context again and builds a separate download manager.
    return newInstance(contextProvider.get());
  }

  public static FlingTextBookDownloadManager_Factory create(
      Provider<Context> contextProvider) {
    return new FlingTextBookDownloadManager_Factory(contextProvider);
  }

  public static FlingTextBookDownloadManager newInstance(Context context) {
    return new FlingTextBookDownloadManager(context);
  }
}
