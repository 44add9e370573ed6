/*
 * Creates NewUserProfileUserCase objects from the user profile repository, resolved through its
 * provider at each get and passed to newInstance.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingUserProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewUserProfileUserCase_Factory implements Factory<NewUserProfileUserCase> {
  private final Provider<FlingUserProfileRepo> userProfileRepoProvider;

  /**
   * Only keeps the provider; no repository is fetched at construction.
   */
  public NewUserProfileUserCase_Factory(Provider<FlingUserProfileRepo> userProfileRepoProvider) {
    this.userProfileRepoProvider = userProfileRepoProvider;
  }

  @Override
  public NewUserProfileUserCase get() {
    return newInstance(userProfileRepoProvider.get());
  }

  public static NewUserProfileUserCase_Factory create(
      Provider<FlingUserProfileRepo> userProfileRepoProvider) {
    return new NewUserProfileUserCase_Factory(userProfileRepoProvider);
  }

  /**
   * Direct construction path when the repository is already at hand; it always builds a new
   * object.
   */
  public static NewUserProfileUserCase newInstance(FlingUserProfileRepo repo) {
    return new NewUserProfileUserCase(repo);
  }
}
