/*
 * Builds a ListenerActivityManager from a single Context provider, resolving the Context and
 * calling the constructor on every get() call, so each call returns a new manager.
 */
package com.valdarix.fling.domain.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListenerActivityManager_Factory implements Factory<ListenerActivityManager> {
  /**
   * Whatever Context this provider returns is passed to the manager unchanged; the factory does
   * not check which kind it is.
   */
  private final Provider<Context> appContextProvider;

  public ListenerActivityManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ListenerActivityManager get() {
    return newInstance(appContextProvider.get());
  }

  public static ListenerActivityManager_Factory create(Provider<Context> appContextProvider) {
    return new ListenerActivityManager_Factory(appContextProvider);
  }

  public static ListenerActivityManager newInstance(Context appContext) {
    return new ListenerActivityManager(appContext);
  }
}
