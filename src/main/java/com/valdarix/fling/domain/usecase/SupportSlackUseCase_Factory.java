/*
 * Supplies instances of this file's support use case from an Android Context provider and the user
 * profile repository provider. get resolves both on each call, context first, and passes them to
 * newInstance, which constructs a new use case every time.
 */
package com.valdarix.fling.domain.usecase;

import android.content.Context;

import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportSlackUseCase_Factory implements Factory<SupportSlackUseCase> {
  /**
   * Which Context arrives here is decided by the graph's binding for Context, not by this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FlingUserProfileRepo> userProfileRepoProvider;

  public SupportSlackUseCase_Factory(Provider<Context> contextProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider) {
    this.contextProvider = contextProvider;
    this.userProfileRepoProvider = userProfileRepoProvider;
  }

  @Override
  public SupportSlackUseCase get() {
    return newInstance(contextProvider.get(), userProfileRepoProvider.get());
  }

  public static SupportSlackUseCase_Factory create(Provider<Context> contextProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider) {
    return new SupportSlackUseCase_Factory(contextProvider, userProfileRepoProvider);
  }

  public static SupportSlackUseCase newInstance(Context context,
      FlingUserProfileRepo userProfileRepo) {
    return new SupportSlackUseCase(context, userProfileRepo);
  }
}
