/*
 * Supplies SearchCollectionBannersUserCase instances from an AppResources provider and the book
 * repository provider. get resolves both providers on each call, resources first, and forwards
 * them to newInstance. Nothing is cached, so each call yields a distinct use case.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.domain.data.AppResources;
import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCollectionBannersUserCase_Factory implements Factory<SearchCollectionBannersUserCase> {
  /**
   * The first constructor argument is the resources object, not the repository, and get, create
   * and newInstance all keep that order.
   */
  private final Provider<AppResources> resourcesProvider;

  private final Provider<FlingBookRepo> flingRepoProvider;

  public SearchCollectionBannersUserCase_Factory(Provider<AppResources> resourcesProvider,
      Provider<FlingBookRepo> flingRepoProvider) {
    this.resourcesProvider = resourcesProvider;
    this.flingRepoProvider = flingRepoProvider;
  }

  @Override
  public SearchCollectionBannersUserCase get() {
    return newInstance(resourcesProvider.get(), flingRepoProvider.get());
  }

  public static SearchCollectionBannersUserCase_Factory create(
      Provider<AppResources> resourcesProvider, Provider<FlingBookRepo> flingRepoProvider) {
    return new SearchCollectionBannersUserCase_Factory(resourcesProvider, flingRepoProvider);
  }

  public static SearchCollectionBannersUserCase newInstance(AppResources resources,
      FlingBookRepo flingRepo) {
    return new SearchCollectionBannersUserCase(resources, flingRepo);
  }
}
