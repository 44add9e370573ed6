/*
 * Builds VoicesUseCase objects for Dagger. It takes one book repository and one voices repository
 * from the stored providers and passes them to the constructor. get() asks both providers again on
 * every call, so whether repositories are shared depends on how those providers are scoped.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingBookRepo;
import com.valdarix.fling.repository.FlingVoicesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoicesUseCase_Factory implements Factory<VoicesUseCase> {
  private final Provider<FlingBookRepo> bookRepoProvider;

  private final Provider<FlingVoicesRepo> voicesRepoProvider;

  public VoicesUseCase_Factory(Provider<FlingBookRepo> bookRepoProvider,
      Provider<FlingVoicesRepo> voicesRepoProvider) {
    this.bookRepoProvider = bookRepoProvider;
    this.voicesRepoProvider = voicesRepoProvider;
  }

  @Override
  public VoicesUseCase get() {
    return newInstance(bookRepoProvider.get(), voicesRepoProvider.get());
  }

  public static VoicesUseCase_Factory create(Provider<FlingBookRepo> bookRepoProvider,
      Provider<FlingVoicesRepo> voicesRepoProvider) {
    return new VoicesUseCase_Factory(bookRepoProvider, voicesRepoProvider);
  }

  /**
   * Static, so callers already holding both repositories can build the use case without any
   * provider.
   */
  public static VoicesUseCase newInstance(FlingBookRepo bookRepo, FlingVoicesRepo voicesRepo) {
    return new VoicesUseCase(bookRepo, voicesRepo);
  }
}
