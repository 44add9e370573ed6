/*
 * Creates FreshdeskUseCase objects from an Android Context and the user profile repository. get
 * fetches the Context first, then the repository, and passes both to newInstance, producing a new
 * use case per call.
 */
package com.valdarix.fling.domain.usecase;

import android.content.Context;

import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreshdeskUseCase_Factory implements Factory<FreshdeskUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<FlingUserProfileRepo> userProfileRepoProvider;

  /**
   * The Context provider is stored, not called, so the provider decides at each get which Context
   * is supplied.
   */
  public FreshdeskUseCase_Factory(
      Provider<Context> contextProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider) {
    this.contextProvider = contextProvider;
    this.userProfileRepoProvider = userProfileRepoProvider;
  }

  @Override
  public FreshdeskUseCase get() {
    return newInstance(contextProvider.get(), userProfileRepoProvider.get());
  }

  public static FreshdeskUseCase_Factory create(
      Provider<Context> contextProvider,
      Provider<FlingUserProfileRepo> userProfileRepoProvider) {
    return new FreshdeskUseCase_Factory(contextProvider, userProfileRepoProvider);
  }

  /**
   * Direct construction, where the caller chooses the Context passed in.
   */
  public static FreshdeskUseCase newInstance(Context context, FlingUserProfileRepo repo) {
    return new FreshdeskUseCase(context, repo);
  }
}
