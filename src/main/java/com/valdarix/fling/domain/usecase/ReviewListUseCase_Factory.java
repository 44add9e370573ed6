/*
 * Supplies ReviewListUseCase instances whose single dependency is the review repository. create
 * stores the provider, and get resolves it on each call and passes it to newInstance. newInstance
 * constructs a new use case every time, so this class itself shares no instance.
 */
package com.valdarix.fling.domain.usecase;

import com.valdarix.fling.repository.FlingReviewRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewListUseCase_Factory implements Factory<ReviewListUseCase> {
  private final Provider<FlingReviewRepo> flingReviewRepoProvider;

  public ReviewListUseCase_Factory(Provider<FlingReviewRepo> flingReviewRepoProvider) {
    this.flingReviewRepoProvider = flingReviewRepoProvider;
  }

  @Override
  public ReviewListUseCase get() {
    return newInstance(flingReviewRepoProvider.get());
  }

  public static ReviewListUseCase_Factory create(
      Provider<FlingReviewRepo> flingReviewRepoProvider) {
    return new ReviewListUseCase_Factory(flingReviewRepoProvider);
  }

  public static ReviewListUseCase newInstance(FlingReviewRepo flingReviewRepo) {
    return new ReviewListUseCase(flingReviewRepo);
  }
}
