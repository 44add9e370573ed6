/*
 * Supplies AuthUseCase instances to Dagger from four providers: an Android Context, the auth
 * repository, the user profile repository and a NewUserProfileUserCase. create() wraps the
 * providers in a factory, get() resolves them at call time, and newInstance() runs the constructor
 * with values that are already resolved.
 */
package com.valdarix.fling.domain.usecase;

import android.content.Context;

import com.valdarix.fling.repository.AuthRepo;
import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthUseCase_Factory implements Factory<AuthUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthRepo> authRepoProvider;

  private final Provider<FlingUserProfileRepo> userProfileRepoProvider;

  private final Provider<NewUserProfileUserCase> newUserProfileUserCaseProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public AuthUseCase_Factory(Provider<Context> contextProvider,
      Provider<AuthRepo> authRepoProvider, Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<NewUserProfileUserCase> newUserProfileUserCaseProvider) {
    this.contextProvider = contextProvider;
    this.authRepoProvider = authRepoProvider;
    this.userProfileRepoProvider = userProfileRepoProvider;
    this.newUserProfileUserCaseProvider = newUserProfileUserCaseProvider;
  }

  @Override
  public AuthUseCase get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order:
    // context, auth repo, profile repo, then the new-profile use case.
    return newInstance(contextProvider.get(), authRepoProvider.get(), userProfileRepoProvider.get(), newUserProfileUserCaseProvider.get());
  }

  public static AuthUseCase_Factory create(Provider<Context> contextProvider,
      Provider<AuthRepo> authRepoProvider, Provider<FlingUserProfileRepo> userProfileRepoProvider,
      Provider<NewUserProfileUserCase> newUserProfileUserCaseProvider) {
    return new AuthUseCase_Factory(contextProvider, authRepoProvider, userProfileRepoProvider, newUserProfileUserCaseProvider);
  }

  /**
   * Lets callers that already hold all four dependencies build the use case without providers. The
   * arguments must keep the constructor's order.
   */
  public static AuthUseCase newInstance(Context context, AuthRepo authRepo,
      FlingUserProfileRepo userProfileRepo, NewUserProfileUserCase newUserProfileUserCase) {
    return new AuthUseCase(context, authRepo, userProfileRepo, newUserProfileUserCase);
  }
}
