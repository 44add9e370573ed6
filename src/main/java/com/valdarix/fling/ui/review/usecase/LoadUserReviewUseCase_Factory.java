/*
 * Creates LoadUserReviewUseCase objects from one FlingReviewRepo provider. get() resolves the
 * provider and hands the repo to newInstance, and create() wraps the provider into a factory.
 */
package com.valdarix.fling.ui.review.usecase;

import com.valdarix.fling.repository.FlingReviewRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadUserReviewUseCase_Factory implements Factory<LoadUserReviewUseCase> {
  private final Provider<FlingReviewRepo> flingReviewRepoProvider;

  public LoadUserReviewUseCase_Factory(Provider<FlingReviewRepo> flingReviewRepoProvider) {
    this.flingReviewRepoProvider = flingReviewRepoProvider;
  }

  @Override
  public LoadUserReviewUseCase get() {
    // The provider is read here rather than in the constructor, so the repo is requested again for
    // every new use case.
    return newInstance(flingReviewRepoProvider.get());
  }

  public static LoadUserReviewUseCase_Factory create(
      Provider<FlingReviewRepo> flingReviewRepoProvider) {
    return new LoadUserReviewUseCase_Factory(flingReviewRepoProvider);
  }

  public static LoadUserReviewUseCase newInstance(FlingReviewRepo flingReviewRepo) {
    return new LoadUserReviewUseCase(flingReviewRepo);
  }
}
