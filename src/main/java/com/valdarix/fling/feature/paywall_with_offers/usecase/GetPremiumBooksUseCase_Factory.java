/*
 * Builds GetPremiumBooksUseCase objects for Dagger: the factory keeps a Provider of the book
 * repository and, on each get(), takes a repository from it and passes it to the constructor
 * through newInstance.
 */
package com.valdarix.fling.feature.paywall_with_offers.usecase;

import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPremiumBooksUseCase_Factory implements Factory<GetPremiumBooksUseCase> {
  private final Provider<FlingBookRepo> flingRepoProvider;

  public GetPremiumBooksUseCase_Factory(Provider<FlingBookRepo> flingRepoProvider) {
    this.flingRepoProvider = flingRepoProvider;
  }

  @Override
  public GetPremiumBooksUseCase get() {
    // The repository is resolved here rather than when the factory is built, and every call
    // constructs a new use case.
    return newInstance(flingRepoProvider.get());
  }

  public static GetPremiumBooksUseCase_Factory create(Provider<FlingBookRepo> flingRepoProvider) {
    return new GetPremiumBooksUseCase_Factory(flingRepoProvider);
  }

  public static GetPremiumBooksUseCase newInstance(FlingBookRepo flingRepo) {
    return new GetPremiumBooksUseCase(flingRepo);
  }
}
